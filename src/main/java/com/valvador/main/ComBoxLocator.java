/*
 * Entry point that builds the locator window on the Swing event thread and starts it, which also
 * launches node discovery.
 */
package com.valvador.main;

import com.valvador.ui.ComBoxLocatorFrame;

import javax.swing.SwingUtilities;

public class ComBoxLocator {
    public static void main(String[] args) {
    	Runnable GUI = new Runnable() {
    		public void run() {
    			ComBoxLocatorFrame f = new ComBoxLocatorFrame("ComBox Locator Tool v1.0.0");
    			f.start();
    		}
    	};
    	
    	SwingUtilities.invokeLater(GUI);
    }
}
