// Stands in for Open Camera's ApplicationInterface (net.sourceforge.opencamera.preview), which no
// registry serves: the settings and callbacks a camera preview asks of the application hosting it.
package ex;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.util.Pair;

import dx.q_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public interface a_2 {
    /** Limits a resolution choice may be asked to keep to. */
    final class a_3 {
    }

    /** A limit the application sets on a recording; a is its value, 0 for none. */
    final class c_2 {
        public int a;
    }

    /** Where a recorded video goes. */
    enum d_2 {
    }

    Context getContext();
    boolean S();
    boolean i();
    boolean W();
    String z();
    String G0();
    int t0();
    String Q0();
    int z0();
    double A0();
    boolean o();
    boolean p0();
    Location F1();
    boolean A(ArrayList list, Date date);
    void e0();
    boolean t1();
    String v1();
    dx.a_2.o_2 y0();
    String D1();
    Pair<Integer, Integer> M(a_3 request);
    String W0();
    boolean d1(q_2 image, Date date);
    boolean C(int first, int second);
    void e1();
    int J0();
    boolean n0();
    void b0();
    long A1();
    String c1();
    float u0();
    void o0();
    void I();
    boolean m0();
    void K();
    boolean S0();
    int U0();
    void x();
    void s1();
    int D0();
    long l0();
    int i0();
    Uri N(String value);
    float u1(boolean flag);
    void i1(boolean flag);
    void l1();
    String N0();
    boolean g0();
    void x1();
    int w1();
    c_2 I0();
    double b();
    void K0();
    boolean n1();
    boolean k0();
    float f0();
    int k();
    boolean p1();
    String Y();
    int e();
    void f();
    boolean Z();
    void V();
    String P0();
    int a1();
    boolean j();
    void h();
    String M0();
    float C0();
    boolean U();
    long q0();
    String y1(boolean flag);
    String Y0();
    void R(int value);
    String g1();
    void X(String value);
    void o1();
    String T0();
    void l(String value);
    void H0();
    String L0();
    String E();
    void j1(String value);
    void L();
    String s0();
    void z1(String value);
    void k1();
    File D(String value);
    Uri R0(String value) throws java.io.IOException;
    int Z0();
    void v0(int value);
    void G();
    void v(d_2 method, Uri uri, String value);
    void q1();
    void h0();
    void B0(String value);
    void O(String value, boolean flag);
    void d0(boolean isVideo);
    void r(boolean flag);
    void p(s_2 listener);
    boolean y();
    boolean E0();
    void n(int value);
    boolean j0();
    boolean r0();
    void C1(d_2 method, Uri uri, String value);
    void g(d_2 method, Uri uri, String value);
    boolean E1(ArrayList list, Date date);
    boolean F0();
    String d();
    long t();
    float s();
    Uri B1();
    boolean c();
    void r1(int width, int height);
    void G1(int value);
    int X0();
    void b1(int first, int second);
    void m1(int first, int second);
    void f1(long value);
    void h1(long value);
    void F(s_2 listener);
    boolean J(byte[] data, Date date);
    void c0(Canvas canvas);
    void O0(String value);
    void B(int value);
    void V0(boolean enabled, boolean ignored);
    boolean w0();
    void H(float value, boolean flag);
    boolean P();
    boolean Q();
    boolean T();
    boolean a();
    /**
     * The enum d_2 declares no constants in this stub, so an implementation can only return null
     * here, unlike Open Camera, whose video-method enum lists the ways a video may be saved.
     */
    d_2 a0();
    boolean m();
    boolean q();
    boolean u();
    void w();
    void x0();
}
