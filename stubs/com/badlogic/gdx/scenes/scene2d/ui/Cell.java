// Stand-in for the game engine's table cell. Layout is not rebuilt: the layout methods return the
// same cell and keep nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Cell {
    private final Table table;

    Cell(Table table) {
        this.table = table;
    }

    public Cell height(float height) {
        return this;
    }

    public Cell width(float width) {
        return this;
    }

    public Cell expandX() {
        return this;
    }

    public Cell expand() {
        return this;
    }

    public Cell fill() {
        return this;
    }

    public Cell fillX() {
        return this;
    }

    public Cell fillY() {
        return this;
    }

    public Cell colspan(int colspan) {
        return this;
    }

    public Cell padLeft(float pad) {
        return this;
    }

    public Cell padTop(float pad) {
        return this;
    }

    public Cell padBottom(float pad) {
        return this;
    }

    public Cell align(int align) {
        return this;
    }

    /** Starts a new row in the cell's table. */
    public Cell row() {
        return table.row();
    }
}
