/*
 * Presents a list of TunnelInfo as a read-only table. Its columns are defined once in the
 * constructor through a TableColumnHandler, and getValueAt picks the row object and then applies
 * that column's function. Only the Open column has a renderer, which colours true values green.
 * Width and number estimates scan every row of a column. setNewList swaps the backing list without
 * firing a table event.
 */
package com.evlemex.cloud.cirrus.swing;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.jetbrains.annotations.NotNull;

public class TunnelInfoTableModel extends AbstractTableModel {

    private transient List<TunnelInfo> tunnelInfoList;

    transient TableColumnHandler<TunnelInfo> columns;

    public TunnelInfoTableModel(List<TunnelInfo> tunnelInfos) {
        this.tunnelInfoList = tunnelInfos;
        this.columns = new TableColumnHandler<>();
        // Normalizes the location id through Long parsing: "007" becomes "7", and a non-numeric or
        // null id becomes "0".
        columns.add("LocationId", (TunnelInfo info) -> {
            try {
                return String.valueOf(Long.parseLong(info.getLocationId()));
            } catch (NumberFormatException e) {
                return "0";
            }
        });
        columns.add("Location name", TunnelInfo::getLocationName);
        columns.add("Name", TunnelInfo::getName);
        columns.addNum("Port", TunnelInfo::getPort);
        columns.add("Tunnel type", this::shortenTunnelType);
        columns.add("Subtype", TunnelInfo::getSubType);
        columns.add("Remote URI", TunnelInfo::getEgressLocalUri);
        // Open is the only column given a renderer, so it is the only one getColumnClass reports
        // as String.
        columns.add("Open", tunnelInfo -> booleanToString(tunnelInfo.isLocalPortOpen().orElse(null)), booleanColorRendrer());
        columns.add("Available", tunnelInfo -> booleanToString(tunnelInfo.getAvailable().orElse(null)));
        columns.add("Autostart", tunnelInfo -> booleanToString(tunnelInfo.isAutoStart().orElse(null)));
    }

    /**
     * Drops everything up to and including "TUNNEL_TYPE_" (12 characters), so "TUNNEL_TYPE_TCP"
     * becomes "TCP". Types without that text pass through unchanged, and null stays null.
     */
    private String shortenTunnelType(TunnelInfo tunnelInfo) {
        String tunnelType = tunnelInfo.getTunnelType();
        if (tunnelType != null) {
            int index = tunnelType.indexOf("TUNNEL_TYPE_");
            if (index >= 0) {
                return tunnelType.substring(index + 12);
            } else {
                return tunnelType;
            }
        }
        return null;
    }

    @NotNull
    private BiConsumer<String, Component> booleanColorRendrer() {
        return (string, c) -> {
            if ("TRUE".equalsIgnoreCase(string)) {
                c.setForeground(Color.GREEN);
            } else {
                c.setForeground(null);
            }
        };
    }

    @Override
    public int getRowCount() {
        return tunnelInfoList.size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return columns.getSize();
    }

    /**
     * Returns the same count as getRowCount.
     */
    public int getRowsCount() {
        return tunnelInfoList.size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        TunnelInfo tunnelInfo = tunnelInfoList.get(row);
        return columns.getValue(col, tunnelInfo);
    }

    @Override
    public String getColumnName(int col) {
        return columns.getName(col);
    }

    /**
     * Only columns with a renderer get a DefaultTableCellRenderer subclass; it lets the default
     * setup run and then applies the column's render function to the result.
     */
    public void initRender(TableColumn column, int columnIndex) {
        if (columns.hasRender(columnIndex)) {
            column.setCellRenderer(new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    columns.render(columnIndex, c, value);
                    return c;
                }
            });
        }
    }

    /**
     * Rendered columns report String.class; all others fall back to AbstractTableModel's
     * Object.class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columns.hasRender(columnIndex)) {
            return columns.getClass(columnIndex);
        } else {
            return super.getColumnClass(columnIndex);
        }
    }

    public void setNewList(List<TunnelInfo> newList) {
        this.tunnelInfoList = newList;
    }

    /**
     * Takes the largest of the header estimate and every cell estimate. For example, header "Port"
     * gives 4*8+4 = 36, a value "8080" gives 36 and a null gives 40, so the result is 40.
     */
    public int getEstimatedWidth(int column) {
        String key = getColumnName(column);
        int estimateSize = estimateSize(key);

        for (int j = 0; j < getRowCount(); j++) {
            Object value = getValueAt(j, column);
            int size = estimateSize(value);
            estimateSize = Math.max(estimateSize, size);
        }
        return estimateSize;
    }

    /**
     * Returns true only if every value in the column is a Number; with no rows the loop does not
     * run and the result is true.
     */
    public boolean isEstimatedNumber(int column) {
        boolean isNumber = true;
        for (int j = 0; j < getRowCount(); j++) {
            Object value = getValueAt(j, column);
            if (!(value instanceof Number)) {
                isNumber = false;
            }
        }
        return isNumber;
    }

    /**
     * Estimates pixel width: null gives 40, text gives 8 per character plus 4, and any other type
     * gives 50. Booleans and numbers are measured by their string form.
     */
    private int estimateSize(Object input) {
        Object value = input;
        if (value == null) {
            return 40;
        }
        if (input instanceof Boolean) {
            value = String.valueOf(input);
        }
        if (input instanceof Number) {
            value = String.valueOf(input);
        }
        if (value instanceof String) {
            int length = ((String) value).length();
            return length * 8 + 4;
        }
        return 50;
    }

    /**
     * Returns null for an out-of-range index instead of throwing; the row is a model index, not a
     * view index.
     */
    public String getKeyOfRow(int row) {
        if (row >= tunnelInfoList.size() || row < 0) {
            return null;
        }
        return tunnelInfoList.get(row).getStringKey();
    }

    /**
     * Three states: TRUE, FALSE, and "-" when the value is absent.
     */
    protected String booleanToString(Boolean bool) {
        if (Boolean.TRUE.equals(bool)) {
            return "TRUE";
        } else {
            if (Boolean.FALSE.equals(bool)) {
                return "FALSE";
            } else {
                return "-";
            }
        }
    }
}
