// Stand-in for libGDX Game: an ApplicationListener that hands the lifecycle to its current screen.
package com.badlogic.gdx;

public abstract class f_2 implements ApplicationListener {

    private p screen;

    /** setScreen: the old screen is hidden and disposed, the new one shown and sized. */
    public void a(p next) {
        if (screen != null) {
            screen.d();
            screen.dispose();
        }
        screen = next;
        if (screen != null) {
            screen.a();
            screen.a(g.b.a(), g.b.b());
        }
    }

    @Override
    public void a(int width, int height) {
        if (screen != null) screen.a(width, height);
    }

    @Override
    public void b() {
        if (screen != null) screen.a(g.b.e());
    }

    @Override
    public void c() {
        if (screen != null) screen.b();
    }

    @Override
    public void d() {
        if (screen != null) screen.c();
    }

    @Override
    public void e() {
        if (screen != null) {
            screen.d();
            screen.dispose();
        }
    }
}
