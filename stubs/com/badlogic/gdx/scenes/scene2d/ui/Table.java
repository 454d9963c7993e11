// Stand-in for libGDX scene2d.ui Table: actors in cells, laid out in rows and columns from the
// cells' sizes, padding, expand, fill and alignment (the first row on top), inside the table's own
// padding (by default its background's borders); a table smaller than its preferred size shrinks its
// columns and rows towards their minimum sizes.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Table extends Group {

    /** defaults: every new cell starts from it */
    public final Cell cellDefaults = new Cell();
    /** sizeInvalid: the layout is to be worked out again */
    public boolean sizeInvalid = true;
    /** padTop (null: the background's top border) */
    public Value padTop;
    /** padBottom (null: the background's bottom border) */
    public Value padBottom;
    /** align of the cells within the table, Align bits: 1 centre, 2 top, 4 bottom, 8 left, 16 right */
    public int align = 1;
    private Value padLeft;
    private Value padRight;
    private Drawable background;
    private final List<Cell> cells = new ArrayList<>();
    private Cell rowDefaults;
    private float[] columnWidth = new float[0];
    private float[] rowHeight = new float[0];
    private float[] columnMinWidth = new float[0];
    private float[] rowMinHeight = new float[0];

    public Table() {
        transform = false;
    }

    /** add: the actor in a new cell at the end of the current row. */
    public Cell add(Actor actor) {
        Cell cell = new Cell();
        cell.set(rowDefaults != null ? rowDefaults : cellDefaults);
        cell.actor = actor;
        cells.add(cell);
        if (actor != null) {
            addActor(actor);
        }
        invalidateHierarchy();
        return cell;
    }

    /** add(): an empty cell. */
    public Cell add() {
        return add(null);
    }

    /** row: ends the row; the returned defaults apply to the next row's cells. */
    public Cell row() {
        if (!cells.isEmpty()) {
            cells.get(cells.size() - 1).endRow = true;
        }
        rowDefaults = new Cell();
        rowDefaults.set(cellDefaults);
        invalidateHierarchy();
        return rowDefaults;
    }


    @Override
    public void clearChildren() {
        cells.clear();
        rowDefaults = null;
        super.clearChildren();
        invalidateHierarchy();
    }

    @Override
    public boolean removeActor(Actor actor) {
        for (Cell cell : cells) {
            if (cell.actor == actor) {
                cell.actor = null;
            }
        }
        return super.removeActor(actor);
    }

    /** pad: all four sides. */
    public void pad(float pad) {
        padTop = new Value.Fixed(pad);
        padBottom = padTop;
        padLeft = padTop;
        padRight = padTop;
        invalidateHierarchy();
    }

    /** setBackground */
    public void setBackground(Drawable background) {
        this.background = background;
        invalidateHierarchy();
    }

    /** top */
    public Table top() {
        align = (align | 2) & ~4;
        invalidate();
        return this;
    }

    /** left */
    public Table left() {
        align = (align | 8) & ~16;
        invalidate();
        return this;
    }

    /** pack: sizes the table to its preferred size and lays it out. */
    public void pack() {
        setSize(getPrefWidth(), getPrefHeight());
        layout();
    }

    @Override
    public void invalidate() {
        sizeInvalid = true;
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    @Override
    public void validate() {
        if (sizeInvalid) {
            layout();
        }
    }

    private float padTop() {
        return padTop != null ? padTop.get(this) : background != null ? background.getTopHeight() : 0;
    }

    private float padBottom() {
        return padBottom != null ? padBottom.get(this) : background != null ? background.getBottomHeight() : 0;
    }

    private float padLeft() {
        return padLeft != null ? padLeft.get(this) : background != null ? background.getLeftWidth() : 0;
    }

    private float padRight() {
        return padRight != null ? padRight.get(this) : background != null ? background.getRightWidth() : 0;
    }

    private static float prefWidth(Cell cell) {
        if (cell.width != null) {
            return cell.width;
        }
        if (cell.prefWidth != null) {
            return cell.prefWidth;
        }
        return cell.actor != null ? cell.actor.getPrefWidth() : 0;
    }

    private static float prefHeight(Cell cell) {
        if (cell.height != null) {
            return cell.height;
        }
        return cell.actor != null ? cell.actor.getPrefHeight() : 0;
    }

    private static float minWidth(Cell cell) {
        return cell.width != null || cell.prefWidth != null || cell.actor == null ? prefWidth(cell)
                : Math.min(cell.actor.getMinWidth(), prefWidth(cell));
    }

    private static float minHeight(Cell cell) {
        return cell.height != null || cell.actor == null ? prefHeight(cell)
                : Math.min(cell.actor.getMinHeight(), prefHeight(cell));
    }

    /** Numbers the cells' rows and columns and works out each column's width and each row's height. */
    private void computeSize() {
        int row = 0;
        int column = 0;
        int columns = 0;
        for (Cell cell : cells) {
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
            for (Cell cell : cells) {
                if (cell.colspan != span) {
                    continue;
                }
                float width = prefWidth(cell) + Cell.value(cell.padLeft, cell.actor) + Cell.value(cell.padRight, cell.actor);
                float spanned = 0;
                for (int col = cell.column; col < cell.column + span; col++) {
                    spanned += columnWidth[col];
                }
                for (int col = cell.column; col < cell.column + span && width > spanned; col++) {
                    columnWidth[col] += (width - spanned) / span;
                }
                float min = minWidth(cell) + Cell.value(cell.padLeft, cell.actor) + Cell.value(cell.padRight, cell.actor);
                float spannedMin = 0;
                for (int col = cell.column; col < cell.column + span; col++) {
                    spannedMin += columnMinWidth[col];
                }
                for (int col = cell.column; col < cell.column + span && min > spannedMin; col++) {
                    columnMinWidth[col] += (min - spannedMin) / span;
                }
            }
        }
        for (Cell cell : cells) {
            if (cell.actor != null && (cell.width != null || cell.prefWidth != null)) {
                cell.actor.setWidth(prefWidth(cell));
            }
            float height = prefHeight(cell) + Cell.value(cell.padTop, cell.actor) + Cell.value(cell.padBottom, cell.actor);
            rowHeight[cell.row] = Math.max(rowHeight[cell.row], height);
            rowMinHeight[cell.row] = Math.max(rowMinHeight[cell.row],
                    minHeight(cell) + Cell.value(cell.padTop, cell.actor) + Cell.value(cell.padBottom, cell.actor));
        }
    }

    @Override
    public float getPrefWidth() {
        computeSize();
        float width = padLeft() + padRight();
        for (float column : columnWidth) {
            width += column;
        }
        return background != null ? Math.max(width, background.getMinWidth()) : width;
    }

    @Override
    public float getPrefHeight() {
        computeSize();
        float height = padTop() + padBottom();
        for (float row : rowHeight) {
            height += row;
        }
        return background != null ? Math.max(height, background.getMinHeight()) : height;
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
    public void layout() {
        computeSize();
        float padTop = padTop();
        float padLeft = padLeft();
        float extraWidth = this.width - padLeft - padRight();
        float extraHeight = this.height - padTop - padBottom();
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
        for (Cell cell : cells) {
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
        if ((align & 16) != 0) {
            left += extraWidth;
        } else if ((align & 8) == 0) {
            left += extraWidth / 2;
        }
        float top = this.height - padTop;
        if ((align & 4) != 0) {
            top -= extraHeight;
        } else if ((align & 2) == 0) {
            top -= extraHeight / 2;
        }
        for (Cell cell : cells) {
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
            float areaX = cellX + Cell.value(cell.padLeft, cell.actor);
            float areaWidth = cellWidth - Cell.value(cell.padLeft, cell.actor) - Cell.value(cell.padRight, cell.actor);
            float areaTop = cellTop - Cell.value(cell.padTop, cell.actor);
            float areaHeight = rowHeight[cell.row] - Cell.value(cell.padTop, cell.actor) - Cell.value(cell.padBottom, cell.actor);
            float width = cell.fillX ? areaWidth : Math.min(prefWidth(cell), areaWidth);
            float height = cell.fillY ? areaHeight : Math.min(prefHeight(cell), areaHeight);
            float x = cell.alignX < 0 ? areaX : cell.alignX > 0 ? areaX + areaWidth - width : areaX + (areaWidth - width) / 2;
            float y = cell.alignY > 0 ? areaTop - height : cell.alignY < 0 ? areaTop - areaHeight
                    : areaTop - areaHeight + (areaHeight - height) / 2;
            cell.actor.setBounds(x, y, width, height);
            if (cell.actor instanceof Group) {
                ((Group) cell.actor).validate();
            }
        }
        sizeInvalid = false;
    }

    @Override
    public void act(float delta) {
        validate();
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (background != null) {
            background.draw(batch, x, y, width, height);
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        validate();
        return super.hit(x, y, touchable);
    }

    public Cell defaults() {
        return cellDefaults;
    }
}
