/*
 * Wraps a JTable over the given model in a scroll pane that fills the panel. It asks the model to
 * install per-column renderers and adds a row sorter. Click listeners convert the clicked view row
 * to a model row, so callers index the model correctly even after the user sorts.
 */
package com.evlemex.cloud.cirrus.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A panel that holds a table and receives the table model (no model in this panel).
 */
public class TableInfoPanel extends JPanel {

    private final JTable table;

    private final transient TableRowSorter<TableModel> sorter;

    public TableInfoPanel(TunnelInfoTableModel dm) {
        super(new GridBagLayout());

        table = new JTable(dm);
        TableColumnModel columnModel = table.getColumnModel();
        // Each column gets its chance at a custom renderer from the model, matched by column
        // index.
        for (int i = 0; i < dm.getColumnCount(); i++) {
            TableColumn column = columnModel.getColumn(i);
            dm.initRender(column, i);
        }
        sorter = new TableRowSorter<>(table.getModel());
        table.setRowSorter(sorter);
        // The initial viewport is 800 by 70 pixels; setSize changes it later.
        table.setPreferredScrollableViewportSize(new Dimension(800, 70));
        table.setFillsViewportHeight(true);

        JScrollPane scrollPane = new JScrollPane(table);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // Weights of 1 with fill BOTH make the scroll pane grow and shrink with the panel.
        c.fill = GridBagConstraints.BOTH;
        //Add the scroll pane to this panel.
        add(scrollPane, c);
    }

    public TableColumnModel getColumnModel() {
        return table.getColumnModel();
    }

    public TableRowSorter<TableModel> getSorter() {
        return sorter;
    }

    public void setAutoResize() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Instead of resizing the panel directly, this sets the table's preferred viewport, which the
     * layout applies on the next validation or pack.
     */
    @Override
    public void setSize(int width, int height) {
        table.setPreferredScrollableViewportSize(new Dimension(width, height));
    }

    public void addRowDoubleClickListener(Consumer<Integer> doubleClickConsumer) {
        clickRowListener(doubleClickConsumer, 2);
    }

    public void addRowClickListener(Consumer<Integer> doubleClickConsumer) {
        clickRowListener(doubleClickConsumer, 1);
    }

    /**
     * A double click first fires mousePressed with count 1 and then with count 2, so each listener
     * reacts only to its own count. Presses outside any row give -1 and are ignored.
     * convertRowIndexToModel maps the sorted view index to the model index; for example, view row
     * 0 may be model row 3 after sorting.
     */
    private void clickRowListener(Consumer<Integer> doubleClickConsumer, int clickCount) {
        table.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                JTable theTable = (JTable) mouseEvent.getSource();
                Point point = mouseEvent.getPoint();
                int row = theTable.rowAtPoint(point);
                if (mouseEvent.getClickCount() == clickCount && row >= 0) {
                    int modelRow = theTable.convertRowIndexToModel(row);
                    doubleClickConsumer.accept(modelRow);
                }
            }
        });
    }

}
