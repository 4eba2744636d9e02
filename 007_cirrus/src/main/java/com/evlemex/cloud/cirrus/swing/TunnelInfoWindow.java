/*
 * Shows a list of TunnelInfo rows in a sortable table that can be filtered by regular expression,
 * inside its own frame, and forwards row clicks as ActionEvents to one registered listener. init
 * builds the frame from the list held at that moment. Later updateList calls replace the list and
 * push it into the table model on the Swing event thread. init must run before setVisible, and an
 * updateList call made before init only stores the list for init to use. Single and double clicks
 * are turned into the row's key and sent with the command string SINGLE_CLICK or DOUBLE_CLICK.
 */
package com.evlemex.cloud.cirrus.swing;

import com.evlemex.cloud.cirrus.tunnel.TunnelInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jetbrains.annotations.NotNull;

public class TunnelInfoWindow
{
    private JFrame frame;
    /**
     * Starts empty so that init can build a model even when updateList was never called.
     */
    private List<TunnelInfo> list = Collections.emptyList();
    private TunnelInfoTableModel model;
    /**
     * Receives every row click; addSettingsListener keeps only the last listener set.
     */
    private ActionListener listener;
    private TableInfoPanel newContentPane;

    public TunnelInfoWindow()
    {
    }

    public void updateList( List<TunnelInfo> list )
    {
        this.list = list;
        updateTableModelOnRightThread();
    }

    protected void updateTableModelOnRightThread()
    {
        // Before init the model is null, so the new list is only stored and init picks it up.
        if( model != null )
        {
            // The model and its change event are updated on the event dispatch thread, because
            // updateList may be called from any thread.
            ensureSwingThread( () ->
            {
                model.setNewList( list );
                model.fireTableDataChanged();
            } );
        }
    }

    /**
     * Runs the task at once when already on the event dispatch thread and otherwise queues it with
     * invokeLater. A call from the event thread is therefore finished on return, while a call from
     * any other thread returns before the task runs.
     */
    private void ensureSwingThread( Runnable runnable )
    {
        if( SwingUtilities.isEventDispatchThread() )
        {
            runnable.run();
        }
        else
        {
            SwingUtilities.invokeLater( runnable );
        }
    }

    public void init()
    {
        frame = new JFrame( "Tunnel Information" );

        frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );

        this.model = new TunnelInfoTableModel( list );

        newContentPane = new TableInfoPanel( model );

        // Puts the search panel at grid cell (1, 2), stretching across the width and taking no
        // extra height.
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.weighty = 0.0;

        final JPanel buttonPanel = getSearchPanel();

        newContentPane.add( buttonPanel, constraints );

        // Both listeners pass the row index to handleClickOnRow, which turns it into a key before
        // notifying the listener.
        newContentPane.addRowDoubleClickListener( row -> handleClickOnRow( row, "DOUBLE_CLICK" ) );
        newContentPane.addRowClickListener( row -> handleClickOnRow( row, "SINGLE_CLICK" ) );

        final TableColumnModel columnModel = newContentPane.getColumnModel();

        tryToFixColumnWidth( model, columnModel, newContentPane );

        tryToFixSorters( newContentPane.getSorter() );

        newContentPane.setOpaque( true ); //content panes must be opaque

        frame.setContentPane( newContentPane );

        // pack sizes the frame from the preferred sizes set above, and a null reference component
        // centres it on the screen.
        frame.pack();
        frame.setLocationRelativeTo( null );
    }

    /**
     * Builds a one-row panel holding a Filter: label and a text field that filters the table again
     * on every key release.
     */
    @NotNull
    private JPanel getSearchPanel()
    {
        final JPanel buttonPanel = new JPanel( new GridBagLayout() );

        final GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 1;
        labelConstraints.gridy = 1;
        labelConstraints.weightx = 0.0;
        labelConstraints.anchor = GridBagConstraints.LINE_START;
        labelConstraints.weighty = 0.0;

        final GridBagConstraints textConstraints = new GridBagConstraints();
        textConstraints.gridx = 2;
        textConstraints.gridy = 1;
        textConstraints.weightx = 1.0;
        textConstraints.fill = GridBagConstraints.HORIZONTAL;
        textConstraints.anchor = GridBagConstraints.LINE_START;
        textConstraints.weighty = 0.0;

        final JTextField search = new JTextField();

        search.setPreferredSize( new Dimension( 400, 20 ) );

        search.addKeyListener( new KeyAdapter()
        {
            @Override public void keyReleased( KeyEvent event )
            {
                JTextField filterText = (JTextField)event.getSource();
                String text = filterText.getText();

                // An empty field removes the filter so every row shows again, and it clears any
                // error colouring.
                if( text.length() == 0 )
                {
                    newContentPane.getSorter().setRowFilter( null );
                    search.setBackground( buttonPanel.getBackground() );
                    search.setToolTipText( "Enter regexp to filter table" );
                    return;
                }

                try
                {
                    // The (?i) prefix makes matching case-insensitive. regexFilter with no column
                    // indices keeps a row when any cell contains a match, so typing ab keeps rows
                    // where some cell contains ab, AB or Ab. An invalid pattern such as [ throws
                    // before setRowFilter runs, so the previous filter stays active.
                    newContentPane.getSorter().setRowFilter( RowFilter.regexFilter( "(?i)" + text ) );
                    search.setBackground( buttonPanel.getBackground() );
                    search.setToolTipText( "Enter regexp to filter table" );
                }
                catch( PatternSyntaxException pse )
                {
                    // The red background and the parser's message mark the bad pattern until the
                    // next valid or empty text.
                    search.setBackground( Color.red );
                    search.setToolTipText( "Regexp error: " + pse.getDescription() );
                }
            }
        } );

        buttonPanel.add( new JLabel( "Filter:" ), labelConstraints );
        buttonPanel.add( search, textConstraints );
        return buttonPanel;
    }

    /**
     * Maps the row index to a key through the model and ignores rows whose key is null. A listener
     * must be set through addSettingsListener before rows are clicked, because the event is passed
     * to it unconditionally. The key becomes the event source, so the listener reads it with
     * getSource.
     */
    protected void handleClickOnRow( int row, final String clickCmd )
    {
        String keyOfRow = model.getKeyOfRow( row );

        if( keyOfRow != null )
        {
            ActionEvent event = new ActionEvent( keyOfRow, ActionEvent.ACTION_PERFORMED, clickCmd );

            listener.actionPerformed( event );
        }
    }

    /**
     * Gives every column a natural-order comparator, so the cell values within a column must be
     * Comparable with each other. It then toggles column 0 once, which on an unsorted sorter sorts
     * that column ascending.
     */
    private void tryToFixSorters( TableRowSorter<TableModel> sorter )
    {
        int columnCount = model.getColumnCount();

        for( int i = 0; i < columnCount; i++ )
        {
            sorter.setComparator( i, Comparator.naturalOrder() );
        }

        sorter.toggleSortOrder( 0 );
    }

    /**
     * Sets each column's preferred width from the model's estimate and sizes the panel to their
     * sum. For example, estimates of 120, 80 and 200 give a panel 400 wide and 200 high.
     */
    private void tryToFixColumnWidth( final TunnelInfoTableModel model,
                                      final TableColumnModel columnModel,
                                      final TableInfoPanel newContentPane )
    {
        int columnCount = model.getColumnCount();

        int tot = 0;
        for( int i = 0; i < columnCount; i++ )
        {
            int estimatedWidth = model.getEstimatedWidth( i );
            tot += estimatedWidth;
            columnModel.getColumn( i ).setPreferredWidth( estimatedWidth );
        }

        newContentPane.setSize( tot, 200 );
        newContentPane.setAutoResize();
    }

    public void setVisible( boolean visible )
    {
        // Needs init to have run first, because the frame is created there.
        frame.setVisible( visible );
        if( visible )
        {
            frame.requestFocus();

            // Queued to run after the frame is shown: the frame is briefly made always-on-top and
            // brought to the front, then the flag is cleared so that it does not stay above other
            // windows.
            EventQueue.invokeLater( () ->
            {
                frame.setAlwaysOnTop( true );
                frame.toFront();
                frame.repaint();
                frame.setAlwaysOnTop( false );
            } );
        }
    }

    public void addSettingsListener( ActionListener listener )
    {
        this.listener = listener;
    }
}
