package com.valvador.combox;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class ComBoxLocatorSplash extends JWindow {
	private static final long serialVersionUID = 1L;

	public ComBoxLocatorSplash(String imageResource, Frame owner, int millis) {
		super(owner);

		try {
			BufferedImage image = ImageIO.read(getClass().getClassLoader().getResource(imageResource));
			getContentPane().add(new JLabel(new ImageIcon(image)));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Pack after adding the image so the window takes its size; an image that fails to read
		// leaves an empty window.
		pack();
		// A null argument centres the splash on the screen, not on the owner.
		setLocationRelativeTo(null);
		setVisible(true);

		// stand in front of the owner, which the caller shows after this
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				toFront();
			}
		});

		// close the splash screen once its time is up, without holding up the caller
		Timer timer = new Timer(millis, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		// Fire only once; the action runs on the Swing thread after millis milliseconds.
		timer.setRepeats(false);
		timer.start();
	}
}
