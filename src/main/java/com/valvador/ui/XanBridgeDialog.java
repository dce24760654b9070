/*
 * Dialog for editing the three registry values through a shared XanBridgeRegistryEditor, with a
 * target field, a port field and a client or server choice. The fields open preset to the given
 * address, port 22594 and client mode; Get Current loads the stored values, Get Defaults loads
 * localhost, 22594 and client, and Apply validates the fields and writes them. The dialog shows
 * itself from its constructor and is modeless, so the main window stays usable.
 */
package com.valvador.ui;

import com.valvador.combox.XanBridgeRegistryEditor;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import org.apache.commons.validator.UrlValidator;

public class XanBridgeDialog extends JDialog {
	private static final long serialVersionUID = 2149298413707028567L;
	private static XanBridgeRegistryEditor regEdit = new XanBridgeRegistryEditor();
	
	public XanBridgeDialog(String ip) {
		initUI(ip);
	}

	private void setupIcon() {
		try {
			BufferedImage image = ImageIO.read(getClass().getClassLoader().getResource("images/comm.png"));
			super.setIconImage(image);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void showErrorPopup(String title, String message) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
	}
	
	private void showMessagePopup(String message) {
		JOptionPane.showMessageDialog(this, message);
	}

	/**
	 * Kept final because the constructor calls it, so a subclass could not run an override on a
	 * half-built dialog.
	 */
	final public void initUI(String ip) {
		// dialog stacks its sections vertically with a BoxLayout
		setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		
		// Add spacing on top of dialog
		JPanel topSpacer = new JPanel();
		topSpacer.setPreferredSize(new Dimension(0,5));
		add(topSpacer);
		
		// Add labels, fields, and radio button in dialog
		JPanel p = new JPanel(new SpringLayout());
		JLabel l = new JLabel("Target IP:", JLabel.TRAILING);
		
		p.add(l);
		JTextField targetInp = new JTextField(20);
		l.setLabelFor(targetInp);
		p.add(targetInp);
		
		l = new JLabel("Port:", JLabel.TRAILING);

		p.add(l);
		JTextField portInp = new JTextField(20);
		l.setLabelFor(portInp);
		p.add(portInp);
		add(p);
		
		 //Lay out the panel.
        SpringUtilities.makeCompactGrid(p,
                                        2, 2,        //rows, cols
                                        6, 6,        //initX, initY
                                        6, 6);       //xPad, yPad
        
		// mode radio buttons stuff here
		JPanel radioPanel = new JPanel();
		ButtonGroup radioBtnGroup = new ButtonGroup();
		final JRadioButton serverMode = new JRadioButton("Server");
		final JRadioButton clientMode = new JRadioButton("Client");

		// The button group makes the two choices exclusive, so selecting one clears the other.
		radioBtnGroup.add(serverMode);
		radioPanel.add(serverMode);
		radioBtnGroup.add(clientMode);
		radioPanel.add(clientMode);	
		
		add(radioPanel);

		// prepopulate
		targetInp.setText(ip);
		// Only the target differs from what Get Defaults loads, which puts localhost there
		// instead.
		portInp.setText("22594");
		serverMode.setSelected(false);
		clientMode.setSelected(true);
		
		// add action buttons to dialog
		Container buttonPane = new Container();
		// Zero rows with three columns lets the grid lay the three buttons out in a single row.
		buttonPane.setLayout(new GridLayout(0,3,5,5));
		final JButton readReg = new JButton("Get Current");
		final JButton defaultReg = new JButton("Get Defaults");
		final JButton writeReg = new JButton("Apply");
		
		buttonPane.add(readReg);
		buttonPane.add(defaultReg);
		buttonPane.add(writeReg);
		add(buttonPane);

		// Add spacing on bottom of dialog
		JPanel bottomSpacer = new JPanel();
		bottomSpacer.setPreferredSize(new Dimension(0,5));
		add(bottomSpacer);

		// configure listeners
		readReg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Any mode other than null or CLIENT, including an empty string, selects Server; a
				// null getter result leaves its text field empty.
				String mode = regEdit.getMode();
				targetInp.setText(regEdit.getTarget());
				portInp.setText(regEdit.getPort());
				if ((mode == null) || mode.equals("CLIENT")) {
					serverMode.setSelected(false);
					clientMode.setSelected(true);
				}
				else {
					serverMode.setSelected(true);
					clientMode.setSelected(false);
				}
			}
		});
		
		defaultReg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				targetInp.setText("localhost");
				portInp.setText("22594");
				serverMode.setSelected(false);
				clientMode.setSelected(true);
			}
		});
				
		writeReg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String mode = "CLIENT";
				int port = 0;
				boolean portError = false;
				boolean addrError = false;
				boolean regError = false;
				
				// Checked first: it may write defaults when no values exist, and a failure here
				// blocks the final write, but validation still continues, so several error popups
				// can appear from one click.
				if (!regEdit.confirmRegKeys()) {
					showErrorPopup("No registry access", "You must be an administrator to use this feature");
					regError = true;
				}
						
				if (serverMode.isSelected()) {
					mode = "SERVER";
				}
				
				// test port to see if its a valid Integer within the range 0-65535
				try {
					// Radix 10 parse; for example 70000 parses but fails the range check, while
					// 22594x throws and is caught, and either case sets portError.
					port = Integer.parseInt(portInp.getText(), 10);
					if ((port < 0) || (port > 65535)) {
						portError = true;
					}
				}
				catch(NumberFormatException nfe)
				{
					portError = true;
				}
				
				if (portError)	{
					showErrorPopup("Invalid port", "The port must be a number between 0 and 65535");
				}
				
				UrlValidator urlValidator = new UrlValidator();
				if (!targetInp.getText().equals("localhost")) {
					if (!urlValidator.isValid(new StringBuilder("http://").append(targetInp.getText()).toString())) {
						showErrorPopup("Invalid address", "The target IP must be a valid URL");
						addrError = true;
					}
				}
				
				if (!portError && !addrError && !regError) {
					// Writes the port as the user typed it rather than the parsed number, and this
					// write's own success decides which popup appears.
					if (regEdit.setKeys(mode, portInp.getText(), targetInp.getText())) {
						showMessagePopup("Xanbridge settings have been applied.");
					}
					else {
						showErrorPopup("No registry access", "You must be an administrator to use this feature");
					}
				}
			}
		});
		
		setTitle("XanBridge Registry Settings");
		// Closing disposes only this dialog, unlike the main frame, which exits the program.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
		setSize(400, 200);
		setupIcon();
		setVisible(true);
		setResizable(false);
	}
}
