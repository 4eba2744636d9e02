/*
 * Shows a read-only block of text under a label in a dialog, with buttons to copy the text to the
 * system clipboard or to close the dialog, and offers a routine that writes text to a file the
 * user picks. initOnSwing builds and shows the dialog only once. setText changes only the stored
 * text, which reaches the text area at the next setVisible call. setVisible depends on initOnSwing
 * having run, because the text area and the dialog are created there.
 */
package com.evlemex.cloud.cirrus.swing;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class WireguardConfigDialog
{
    private String labelText;
    /**
     * Holds the current text. The button actions read this field when they are clicked, so a later
     * setText changes what gets copied.
     */
    String text;
    JDialog jDialog;
    private JTextArea textField;

    public WireguardConfigDialog( String labelText, String text )
    {
        this.labelText = labelText;
        this.text = text;
    }
    
    public void setText( final String text )
    {
        this.text = text;
    }

    public void initOnSwing()
    {
        // Once the dialog exists, later calls do nothing, so the layout is built only once.
        if( jDialog == null )
        {
            final GridBagLayout layout = new GridBagLayout();
            JPanel panel = new JPanel( layout );

            jDialog = new JDialog();

            // Components added to the dialog go into its content pane, which is this grid bag
            // panel.
            jDialog.setContentPane( panel );

            JLabel label = new JLabel( labelText );

            // 20 rows by 15 columns sets the area's preferred size, and making it read-only keeps
            // the shown text equal to the stored text.
            textField = new JTextArea( 20,15 );
            textField.setEditable( false );
            textField.setText( text );

            final GridBagConstraints labelConstraints = new GridBagConstraints();
            labelConstraints.gridx = 1;
            labelConstraints.gridy = 1;
            labelConstraints.ipadx = 8;
            labelConstraints.ipady = 8;
            labelConstraints.anchor = GridBagConstraints.LINE_START;
            labelConstraints.fill = GridBagConstraints.HORIZONTAL;

            jDialog.add( label, labelConstraints );

            // The text area sits in row 2 and fills in both directions, between the label in row 1
            // and the buttons in row 3.
            final GridBagConstraints textPane = new GridBagConstraints();
            textPane.gridx = 1;
            textPane.gridy = 2;
            textPane.ipadx = 8;
            textPane.ipady = 8;
            textPane.fill = GridBagConstraints.BOTH;

            jDialog.add( textField, textPane );

            final JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );

            final GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
            buttonPanelConstraints.gridx = 1;
            buttonPanelConstraints.gridy = 3;
            buttonPanelConstraints.ipadx = 8;
            buttonPanelConstraints.ipady = 8;
            buttonPanelConstraints.anchor = GridBagConstraints.LINE_END;
            buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;

            jDialog.add( buttonPanel, buttonPanelConstraints );

            JButton copyToClipBoard = new JButton( "Copy to clipboard" );
            JButton okButton = new JButton( "OK" );

            final JButton save = new JButton( "Save as file" );
            save.addActionListener( event -> saveAsFile( text ) );

            buttonPanel.add( copyToClipBoard );
            buttonPanel.add( okButton );

            // OK only hides the dialog; it stays built and setVisible can show it again.
            okButton.addActionListener( event -> jDialog.setVisible( false ) );

            // Puts the current text on the clipboard as a StringSelection, with no clipboard owner
            // callback.
            copyToClipBoard.addActionListener( event -> Toolkit.getDefaultToolkit()
                                                               .getSystemClipboard()
                                                               .setContents( new StringSelection( text ), null ) );

            // pack sizes the dialog from the components' preferred sizes before it is first shown.
            jDialog.pack();

            jDialog.setVisible( true );
        }
    }

    /**
     * Copies the stored text into the area and repacks before showing or hiding, so text set
     * through setText appears in a dialog resized to fit it.
     */
    public void setVisible( boolean visible )
    {
        textField.setText( text );

        jDialog.pack();

        jDialog.setVisible( visible );
    }

    /**
     * Constructs a sample dialog with multi-line text on the event dispatch thread.
     */
    public static void main( String[] args )
    {
        ensureSwingThread( () ->
        {
            WireguardConfigDialog configDialog = new WireguardConfigDialog( "Example", "som"
                                                                                       + " e \n"
                                                                                       + " text \n "
                                                                                       + "" );
        } );
    }

    /**
     * Runs the task inline on the event dispatch thread and otherwise queues it with invokeLater.
     */
    private static void ensureSwingThread( Runnable runnable )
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

    /**
     * Asks for a target file in a save dialog and writes content to it with Files.writeString,
     * which uses UTF-8 and replaces any existing file. The .conf filter is offered as an extra
     * choice, but the chosen name is used exactly as entered. Cancelling does nothing, and a write
     * error shows a warning naming the path.
     */
    protected void saveAsFile( String content )
    {
        JFileChooser fileChooser = new JFileChooser();

        fileChooser.setDialogTitle( "Specify a file to save" );

        fileChooser.addChoosableFileFilter( new FileFilter()
        {
            @Override public boolean accept( File f )
            {
                // Accepts names ending in .conf and is case-sensitive, so a file named x.CONF does
                // not match.
                return f.getName().endsWith( ".conf" );
            }

            @Override public String getDescription()
            {
                return "*.conf Files";
            }
        } );

        int userSelection = fileChooser.showSaveDialog( jDialog );

        if( userSelection == JFileChooser.APPROVE_OPTION )
        {
            File fileToSave = fileChooser.getSelectedFile();

            try
            {
                Files.writeString( fileToSave.toPath(), content );
            }
            catch( IOException e )
            {
                JOptionPane.showMessageDialog( jDialog,
                                               "Failed to save file " + fileToSave.toPath().toString(),
                                               "Failed to save file",
                                               JOptionPane.WARNING_MESSAGE );
            }
        }
    }
}
