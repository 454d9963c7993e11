// Stand-in for libGDX scene2d.ui Cell: one actor's place in a Table, with its size, padding, fill,
// expand, alignment and column span.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {

    /** padTop */
    public Value padTop;
    /** padLeft */
    public Value padLeft;
    /** padBottom */
    public Value padBottom;
    /** padRight */
    public Value padRight;

    Actor actor;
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

    void set(Cell defaults) {
        padTop = defaults.padTop;
        padLeft = defaults.padLeft;
        padBottom = defaults.padBottom;
        padRight = defaults.padRight;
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

    static float value(Value value, Actor actor) {
        return value == null ? 0 : value.get(actor);
    }

    /** size(width, height) */
    public Cell size(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** size */
    public Cell size(float size) {
        return size(size, size);
    }

    /** width */
    public Cell width(float width) {
        this.width = width;
        return this;
    }

    /** height */
    public Cell height(float height) {
        this.height = height;
        return this;
    }

    /** prefWidth */
    public Cell prefWidth(float prefWidth) {
        this.prefWidth = prefWidth;
        return this;
    }

    /** pad */
    public Cell pad(float pad) {
        Value value = new Value.Fixed(pad);
        padTop = value;
        padLeft = value;
        padBottom = value;
        padRight = value;
        return this;
    }

    public Cell padTop(Value padTop) {
        this.padTop = padTop;
        return this;
    }

    public Cell padLeft(Value padLeft) {
        this.padLeft = padLeft;
        return this;
    }

    public Cell padBottom(Value padBottom) {
        this.padBottom = padBottom;
        return this;
    }

    public Cell padRight(Value padRight) {
        this.padRight = padRight;
        return this;
    }

    /** padTop */
    public Cell padTop(float pad) {
        padTop = new Value.Fixed(pad);
        return this;
    }

    /** padLeft */
    public Cell padLeft(float pad) {
        padLeft = new Value.Fixed(pad);
        return this;
    }

    /** padBottom */
    public Cell padBottom(float pad) {
        padBottom = new Value.Fixed(pad);
        return this;
    }

    /** padRight */
    public Cell padRight(float pad) {
        padRight = new Value.Fixed(pad);
        return this;
    }

    /** colspan */
    public Cell colspan(int colspan) {
        this.colspan = colspan;
        return this;
    }

    /** fill */
    public Cell fill() {
        fillX = true;
        fillY = true;
        return this;
    }

    /** fillX */
    public Cell fillX() {
        fillX = true;
        return this;
    }

    /** fillY */
    public Cell fillY() {
        fillY = true;
        return this;
    }

    /** center */
    public Cell center() {
        alignX = 0;
        alignY = 0;
        return this;
    }

    /** top */
    public Cell top() {
        alignY = 1;
        return this;
    }

    /** left */
    public Cell left() {
        alignX = -1;
        return this;
    }

    /** right */
    public Cell right() {
        alignX = 1;
        return this;
    }

    /** expand */
    public Cell expand() {
        expandX = true;
        expandY = true;
        return this;
    }

    /** expandX */
    public Cell expandX() {
        expandX = true;
        return this;
    }

    /** expandY */
    public Cell expandY() {
        expandY = true;
        return this;
    }

    public Value getPadTop() {
        return padTop;
    }

    public Value getPadLeft() {
        return padLeft;
    }

    public Value getPadBottom() {
        return padBottom;
    }

    public Value getPadRight() {
        return padRight;
    }
}
