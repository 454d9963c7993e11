// Stand-in for libGDX scene2d.ui Cell: one actor's place in a Table, with its size, padding, fill,
// expand, alignment and column span.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class c {

    /** padTop */
    public i k;
    /** padLeft */
    public i l;
    /** padBottom */
    public i m;
    /** padRight */
    public i n;

    b_2 actor;
    Float width;
    Float height;
    Float prefWidth;
    boolean fillX;
    boolean fillY;
    boolean expandX;
    boolean expandY;
    int colspan = 1;
    /** -1 left, 0 centre, 1 right */
    int alignX;
    /** -1 bottom, 0 centre, 1 top */
    int alignY;
    boolean endRow;
    int column;
    int row;

    void set(c defaults) {
        k = defaults.k;
        l = defaults.l;
        m = defaults.m;
        n = defaults.n;
        width = defaults.width;
        height = defaults.height;
        prefWidth = defaults.prefWidth;
        fillX = defaults.fillX;
        fillY = defaults.fillY;
        expandX = defaults.expandX;
        expandY = defaults.expandY;
        colspan = defaults.colspan;
        alignX = defaults.alignX;
        alignY = defaults.alignY;
    }

    static float value(i value, b_2 actor) {
        return value == null ? 0 : value.get(actor);
    }

    /** size(width, height) */
    public c a(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** size */
    public c a(float size) {
        return a(size, size);
    }

    /** width */
    public c b(float width) {
        this.width = width;
        return this;
    }

    /** height */
    public c c(float height) {
        this.height = height;
        return this;
    }

    /** prefWidth */
    public c d(float prefWidth) {
        this.prefWidth = prefWidth;
        return this;
    }

    /** pad */
    public c e(float pad) {
        i value = new i.a(pad);
        k = value;
        l = value;
        m = value;
        n = value;
        return this;
    }

    /** padTop */
    public c f(float pad) {
        k = new i.a(pad);
        return this;
    }

    /** padLeft */
    public c g(float pad) {
        l = new i.a(pad);
        return this;
    }

    /** padBottom */
    public c h(float pad) {
        m = new i.a(pad);
        return this;
    }

    /** padRight */
    public c i(float pad) {
        n = new i.a(pad);
        return this;
    }

    /** colspan */
    public c a(int colspan) {
        this.colspan = colspan;
        return this;
    }

    /** fill */
    public c b() {
        fillX = true;
        fillY = true;
        return this;
    }

    /** fillX */
    public c c() {
        fillX = true;
        return this;
    }

    /** fillY */
    public c d() {
        fillY = true;
        return this;
    }

    /** center */
    public c e() {
        alignX = 0;
        alignY = 0;
        return this;
    }

    /** top */
    public c f() {
        alignY = 1;
        return this;
    }

    /** left */
    public c g() {
        alignX = -1;
        return this;
    }

    /** right */
    public c h() {
        alignX = 1;
        return this;
    }

    /** expand */
    public c i() {
        expandX = true;
        expandY = true;
        return this;
    }

    /** expandX */
    public c j() {
        expandX = true;
        return this;
    }

    /** expandY */
    public c k() {
        expandY = true;
        return this;
    }
}
