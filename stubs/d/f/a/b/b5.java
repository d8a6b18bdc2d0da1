// Stand-in for ExoPlayer, which is not served here: the do-nothing defaults of a player
// listener's callbacks, which the listener passes its calls on to.
package d.f.a.b;

import java.util.List;

/**
 * Every method is static, takes the listener as its first argument and ignores all of its
 * arguments, so none of them calls the listener back or keeps any state.
 */
public final class b5 {
    private b5() {
    }

    public static void p(c5.a_2 listener, int a) {
    }

    public static void s(c5.a_2 listener, boolean a, int b) {
    }

    public static void i(c5.a_2 listener, boolean a) {
    }

    public static void t(c5.a_2 listener, int a) {
    }

    public static void a(c5.a_2 listener, d.f.a.b.h6.z a) {
    }

    public static void D(c5.a_2 listener, d6 a) {
    }

    public static void g(c5.a_2 listener, boolean a) {
    }

    public static void v(c5.a_2 listener) {
    }

    public static void x(c5.a_2 listener) {
    }

    public static void j(c5.a_2 listener, f4 a, int b) {
    }

    public static void q(c5.a_2 listener, u4 a) {
    }

    public static void b(c5.a_2 listener, z4 a) {
    }

    public static void B(c5.a_2 listener, b6 a, int b) {
    }

    public static void F(c5.a_2 listener, float a) {
    }

    public static void m(c5.a_2 listener, boolean a, int b) {
    }

    public static void C(c5.a_2 listener, d.f.a.b.p6.t1 a, d.f.a.b.r6.l0 b) {
    }

    public static void d(c5.a_2 listener, j2 a) {
    }

    public static void z(c5.a_2 listener, boolean a) {
    }

    public static void k(c5.a_2 listener, i4 a) {
    }

    public static void y(c5.a_2 listener, boolean a) {
    }

    public static void A(c5.a_2 listener, int a, int b) {
    }

    public static void f(c5.a_2 listener, c5 a, a5 b) {
    }

    public static void r(c5.a_2 listener, u4 a) {
    }

    public static void w(c5.a_2 listener, int a) {
    }

    public static void c(c5.a_2 listener, List a) {
    }

    public static void e(c5.a_2 listener, int a, boolean b) {
    }

    public static void h(c5.a_2 listener, boolean a) {
    }

    public static void E(c5.a_2 listener, d.f.a.b.u6.l0 a) {
    }

    public static void n(c5.a_2 listener, w4 a) {
    }

    public static void l(c5.a_2 listener, d.f.a.b.o6.d_2 a) {
    }

    public static void u(c5.a_2 listener, d5 a, d5 b, int c) {
    }
}
