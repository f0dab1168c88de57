uniform mat4 u_Matrix;
attribute vec4 a_Position;
varying vec2 v_TexCoord;
void main() {
    v_TexCoord = a_Position.xy * vec2(0.5, -0.5) + 0.5;
    gl_Position = u_Matrix * a_Position;
}
