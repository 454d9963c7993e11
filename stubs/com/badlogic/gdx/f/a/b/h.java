// Stand-in for libGDX scene2d.ui Table: actors in cells, laid out in rows and columns from the
// cells' sizes, padding, expand, fill and alignment (the first row on top), inside the table's own
// padding (by default its background's borders); a table smaller than its preferred size shrinks its
// columns and rows towards their minimum sizes.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import java.util.ArrayList;
import java.util.List;

public class h extends com.badlogic.gdx.f.a.e {

    /** defaults: every new cell starts from it */
    public final c A = new c();
    /** sizeInvalid: the layout is to be worked out again */
    public boolean B = true;
    /** padTop (null: the background's top border) */
    public i D;
    /** padBottom (null: the background's bottom border) */
    public i F;
    /** align of the cells within the table, Align bits: 1 centre, 2 top, 4 bottom, 8 left, 16 right */
    public int G = 1;
    private i padLeft;
    private i padRight;
    private com.badlogic.gdx.f.a.c.f background;
    private final List<c> cells = new ArrayList<>();
    private c rowDefaults;
    private float[] columnWidth = new float[0];
    private float[] rowHeight = new float[0];
    private float[] columnMinWidth = new float[0];
    private float[] rowMinHeight = new float[0];

    public h() {
        r_3 = false;
    }

    /** add: the actor in a new cell at the end of the current row. */
    public c d(b_2 actor) {
        c cell = new c();
        cell.set(rowDefaults != null ? rowDefaults : A);
        cell.actor = actor;
        cells.add(cell);
        if (actor != null) {
            b(actor);
        }
        invalidateHierarchy();
        return cell;
    }

    /** add(): an empty cell. */
    public c o() {
        return d(null);
    }

    /** row: ends the row; the returned defaults apply to the next row's cells. */
    public c q() {
        if (!cells.isEmpty()) {
            cells.get(cells.size() - 1).endRow = true;
        }
        rowDefaults = new c();
        rowDefaults.set(A);
        invalidateHierarchy();
        return rowDefaults;
    }

    /** clearChildren: removes every cell and child. */
    public void c() {
        clearChildren();
    }

    @Override
    public void clearChildren() {
        cells.clear();
        rowDefaults = null;
        super.clearChildren();
        invalidateHierarchy();
    }

    @Override
    public boolean removeActor(b_2 actor) {
        for (c cell : cells) {
            if (cell.actor == actor) {
                cell.actor = null;
            }
        }
        return super.removeActor(actor);
    }

    /** pad: all four sides. */
    public void g(float pad) {
        D = new i.a(pad);
        F = D;
        padLeft = D;
        padRight = D;
        invalidateHierarchy();
    }

    /** setBackground */
    public void a(com.badlogic.gdx.f.a.c.f background) {
        this.background = background;
        invalidateHierarchy();
    }

    /** top */
    public h r() {
        G = (G | 2) & ~4;
        invalidate();
        return this;
    }

    /** left */
    public h s() {
        G = (G | 8) & ~16;
        invalidate();
        return this;
    }

    /** pack: sizes the table to its preferred size and lays it out. */
    public void x() {
        c(getPrefWidth(), getPrefHeight());
        b_();
    }

    @Override
    public void invalidate() {
        B = true;
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    @Override
    public void validate() {
        if (B) {
            b_();
        }
    }

    private float padTop() {
        return D != null ? D.get(this) : background != null ? background.c() : 0;
    }

    private float padBottom() {
        return F != null ? F.get(this) : background != null ? background.d() : 0;
    }

    private float padLeft() {
        return padLeft != null ? padLeft.get(this) : background != null ? background.a() : 0;
    }

    private float padRight() {
        return padRight != null ? padRight.get(this) : background != null ? background.b() : 0;
    }

    private static float prefWidth(c cell) {
        if (cell.width != null) {
            return cell.width;
        }
        if (cell.prefWidth != null) {
            return cell.prefWidth;
        }
        return cell.actor != null ? cell.actor.getPrefWidth() : 0;
    }

    private static float prefHeight(c cell) {
        if (cell.height != null) {
            return cell.height;
        }
        return cell.actor != null ? cell.actor.getPrefHeight() : 0;
    }

    private static float minWidth(c cell) {
        return cell.width != null || cell.prefWidth != null || cell.actor == null ? prefWidth(cell)
                : Math.min(cell.actor.getMinWidth(), prefWidth(cell));
    }

    private static float minHeight(c cell) {
        return cell.height != null || cell.actor == null ? prefHeight(cell)
                : Math.min(cell.actor.getMinHeight(), prefHeight(cell));
    }

    /** Numbers the cells' rows and columns and works out each column's width and each row's height. */
    private void computeSize() {
        int row = 0;
        int column = 0;
        int columns = 0;
        for (c cell : cells) {
            cell.row = row;
            cell.column = column;
            column += cell.colspan;
            columns = Math.max(columns, column);
            if (cell.endRow) {
                row++;
                column = 0;
            }
        }
        int rows = cells.isEmpty() ? 0 : cells.get(cells.size() - 1).endRow ? row : row + 1;
        columnWidth = new float[columns];
        rowHeight = new float[rows];
        columnMinWidth = new float[columns];
        rowMinHeight = new float[rows];
        for (int span = 1; span <= columns; span++) {
            for (c cell : cells) {
                if (cell.colspan != span) {
                    continue;
                }
                float width = prefWidth(cell) + c.value(cell.l, cell.actor) + c.value(cell.n, cell.actor);
                float spanned = 0;
                for (int col = cell.column; col < cell.column + span; col++) {
                    spanned += columnWidth[col];
                }
                for (int col = cell.column; col < cell.column + span && width > spanned; col++) {
                    columnWidth[col] += (width - spanned) / span;
                }
                float min = minWidth(cell) + c.value(cell.l, cell.actor) + c.value(cell.n, cell.actor);
                float spannedMin = 0;
                for (int col = cell.column; col < cell.column + span; col++) {
                    spannedMin += columnMinWidth[col];
                }
                for (int col = cell.column; col < cell.column + span && min > spannedMin; col++) {
                    columnMinWidth[col] += (min - spannedMin) / span;
                }
            }
        }
        for (c cell : cells) {
            if (cell.actor != null && (cell.width != null || cell.prefWidth != null)) {
                cell.actor.d(prefWidth(cell));
            }
            float height = prefHeight(cell) + c.value(cell.k, cell.actor) + c.value(cell.m, cell.actor);
            rowHeight[cell.row] = Math.max(rowHeight[cell.row], height);
            rowMinHeight[cell.row] = Math.max(rowMinHeight[cell.row],
                    minHeight(cell) + c.value(cell.k, cell.actor) + c.value(cell.m, cell.actor));
        }
    }

    @Override
    public float getPrefWidth() {
        computeSize();
        float width = padLeft() + padRight();
        for (float column : columnWidth) {
            width += column;
        }
        return background != null ? Math.max(width, background.e()) : width;
    }

    @Override
    public float getPrefHeight() {
        computeSize();
        float height = padTop() + padBottom();
        for (float row : rowHeight) {
            height += row;
        }
        return background != null ? Math.max(height, background.f()) : height;
    }

    @Override
    public float getMinWidth() {
        computeSize();
        float width = padLeft() + padRight();
        for (float column : columnMinWidth) {
            width += column;
        }
        return width;
    }

    @Override
    public float getMinHeight() {
        computeSize();
        float height = padTop() + padBottom();
        for (float row : rowMinHeight) {
            height += row;
        }
        return height;
    }

    /** Takes up to the missing space from the sizes, each in proportion to how far it is above its minimum. */
    private static float shrink(float[] sizes, float[] mins, float missing) {
        float room = 0;
        for (int i = 0; i < sizes.length; i++) {
            room += sizes[i] - mins[i];
        }
        float part = room <= 0 ? 0 : Math.min(1, missing / room);
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] -= (sizes[i] - mins[i]) * part;
        }
        return missing - room * part;
    }

    /** layout: places every cell's actor within the table's current size. */
    public void b_() {
        computeSize();
        float padTop = padTop();
        float padLeft = padLeft();
        float extraWidth = i_3 - padLeft - padRight();
        float extraHeight = j_3 - padTop - padBottom();
        for (float column : columnWidth) {
            extraWidth -= column;
        }
        for (float row : rowHeight) {
            extraHeight -= row;
        }
        boolean[] expandColumn = new boolean[columnWidth.length];
        boolean[] expandRow = new boolean[rowHeight.length];
        int expandColumns = 0;
        int expandRows = 0;
        for (c cell : cells) {
            for (int col = cell.column; cell.expandX && col < cell.column + cell.colspan; col++) {
                expandColumns += expandColumn[col] ? 0 : 1;
                expandColumn[col] = true;
            }
            if (cell.expandY && !expandRow[cell.row]) {
                expandRow[cell.row] = true;
                expandRows++;
            }
        }
        if (extraWidth < 0) {
            extraWidth = -shrink(columnWidth, columnMinWidth, -extraWidth);
        }
        if (extraHeight < 0) {
            extraHeight = -shrink(rowHeight, rowMinHeight, -extraHeight);
        }
        if (extraWidth > 0 && expandColumns > 0) {
            for (int col = 0; col < columnWidth.length; col++) {
                columnWidth[col] += expandColumn[col] ? extraWidth / expandColumns : 0;
            }
            extraWidth = 0;
        }
        if (extraHeight > 0 && expandRows > 0) {
            for (int row = 0; row < rowHeight.length; row++) {
                rowHeight[row] += expandRow[row] ? extraHeight / expandRows : 0;
            }
            extraHeight = 0;
        }
        float left = padLeft;
        if ((G & 16) != 0) {
            left += extraWidth;
        } else if ((G & 8) == 0) {
            left += extraWidth / 2;
        }
        float top = j_3 - padTop;
        if ((G & 4) != 0) {
            top -= extraHeight;
        } else if ((G & 2) == 0) {
            top -= extraHeight / 2;
        }
        for (c cell : cells) {
            if (cell.actor == null) {
                continue;
            }
            float cellX = left;
            for (int col = 0; col < cell.column; col++) {
                cellX += columnWidth[col];
            }
            float cellWidth = 0;
            for (int col = cell.column; col < cell.column + cell.colspan; col++) {
                cellWidth += columnWidth[col];
            }
            float cellTop = top;
            for (int row = 0; row < cell.row; row++) {
                cellTop -= rowHeight[row];
            }
            float areaX = cellX + c.value(cell.l, cell.actor);
            float areaWidth = cellWidth - c.value(cell.l, cell.actor) - c.value(cell.n, cell.actor);
            float areaTop = cellTop - c.value(cell.k, cell.actor);
            float areaHeight = rowHeight[cell.row] - c.value(cell.k, cell.actor) - c.value(cell.m, cell.actor);
            float width = cell.fillX ? areaWidth : Math.min(prefWidth(cell), areaWidth);
            float height = cell.fillY ? areaHeight : Math.min(prefHeight(cell), areaHeight);
            float x = cell.alignX < 0 ? areaX : cell.alignX > 0 ? areaX + areaWidth - width : areaX + (areaWidth - width) / 2;
            float y = cell.alignY > 0 ? areaTop - height : cell.alignY < 0 ? areaTop - areaHeight
                    : areaTop - areaHeight + (areaHeight - height) / 2;
            cell.actor.a(x, y, width, height);
            if (cell.actor instanceof com.badlogic.gdx.f.a.e) {
                ((com.badlogic.gdx.f.a.e) cell.actor).validate();
            }
        }
        B = false;
    }

    @Override
    public void a(float delta) {
        validate();
        super.a(delta);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
        validate();
        if (background != null) {
            background.a(batch, g_3, h_3, i_3, j_3);
        }
        super.a(batch, parentAlpha);
    }

    @Override
    public b_2 hit(float x, float y, boolean touchable) {
        validate();
        return super.hit(x, y, touchable);
    }
}
