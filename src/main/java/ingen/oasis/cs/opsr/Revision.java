/*
 * Shows one cloud History entry as a clickable panel with its date, size and description, and
 * downloads that entry's content on demand. A click passes the entry to Recovery_dialog.select;
 * getFile fetches the numbered parts into a temp file, checks length and CRC, and caches the file
 * so later calls skip the download.
 */
package ingen.oasis.cs.opsr;

import ingen.oasis.cs.client.Session;
import ingen.oasis.cs.client.stub.History;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import norian.io.CRCValidate;
import norian.io.TempFile;

public class Revision extends JPanel
{
	/**
	 * Short day and month names with a 12-hour clock and AM/PM marker; one instance is shared by
	 * every panel.
	 */
	static SimpleDateFormat 	  sdf 	   = new SimpleDateFormat("EEE MMM dd hh:mm a yyyy");
	Recovery_dialog 					  dlg;
	History							  h;
	/**
	 * Null until a download passes its checks, then reused by every later getFile call.
	 */
	File 							  file	   = null;
	
    public Revision(Recovery_dialog dlg, History h) 
    {
    	this.dlg = dlg;
    	this.h   = h;
    	
        initComponents();
		
		lblDate.setText(sdf.format(h.getDateHistory()));
		lblDescription.setText(h.getDescription());
		lblSize.setText("Size: " + h.getLength());
    }
    
    public String getDescription()
    {
    	// Returns the formatted date shown in the panel, which the dialog uses to label its
    	// restore button.
    	return lblDate.getText();
    }
    
    /** Download history and return file
     * @return
     */
    public File getFile(Session session) throws Exception
    {
		if (file == null)
		{
			File fileT = TempFile.createTempFile("History", ".otxn");
			CRCValidate cr = new CRCValidate();
			try (FileOutputStream fos = new FileOutputStream(fileT))
			{
				// Parts are requested from 1 upward until the service returns null: with three
				// parts, calls 1 to 4 are made and the fourth ends the loop.
				int nPart  = 1;
				byte buffer[] = session.getService(true).downloadHistory(h, nPart++);
				while (buffer != null)
				{
					fos.write(buffer);
					cr.count(buffer);
					buffer = session.getService(true).downloadHistory(h, nPart++);
				}
			}

			// Length and CRC are counted over every byte written; a mismatch throws before file is
			// set, so the next call downloads again into a new temp file.
			if (h.getLength() != cr.getCount() || h.getCRC() != cr.getCRC())
				throw new Exception("Download error (CRC does not match).");

			file = fileT;
		}
    	
    	return file;
    }

    private void initComponents() 
    {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        lblDate = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        lblSize = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        lblDescription = new javax.swing.JLabel();

        setBackground(new java.awt.Color(192, 192, 192));
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                click(evt);
            }
        });

        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        lblDate.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblDate.setText("jLabel1");
        jPanel2.add(lblDate);

        jPanel1.add(jPanel2);

        jPanel3.setOpaque(false);
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        lblSize.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblSize.setText("jLabel1");
        jPanel3.add(lblSize);

        jPanel1.add(jPanel3);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        lblDescription.setText("jLabel1");
        jPanel4.add(lblDescription);

        jPanel1.add(jPanel4);

        add(jPanel1);

    }//GEN-END:initComponents

    private void click(java.awt.event.MouseEvent evt) //GEN-FIRST:event_click
    {
    	// select finds this panel by comparing this History reference.
    	dlg.select(h);
    }//GEN-LAST:event_click

    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JLabel lblDate;
    private javax.swing.JLabel lblDescription;
    private javax.swing.JLabel lblSize;
}
