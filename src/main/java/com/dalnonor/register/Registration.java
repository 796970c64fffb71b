/*
 * Shows a modal key-entry dialog until the user enters the accepted registration key or backs out,
 * and records the outcome for success(). Separately, getLicenseKey derives a host-specific key by
 * reordering the local host name and shifting its letters, so a stored key can later be compared
 * against it.
 */
package com.dalnonor.register;

import com.dalnonor.swing.DalnonorFrame;

import java.awt.Component;
import java.awt.Cursor;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class Registration {
	private static final String REGISTRATION_SUCCEEDED_MESSAGE = "Registration succeeded.\nThank you for registering ";	
	private static final String REGISTRATION_FAILED_MESSAGE    = "Registration failed.";
	
	/**
	 * Set only when an entered key matches, and read by success().
	 */
	private boolean enteredKey = false;

	public Registration(String appName) {
		this(appName, new DalnonorFrame());
	}

	public Registration(String appName, Component frame) {
		JOptionPane optionPane = new JOptionPane("Enter Registration Key:");
		optionPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);
		optionPane.setWantsInput(true);

		// One option pane is reused, and each pass shows a fresh modal dialog, so the input and
		// choice are read only after the user closes it.
		while (!enteredKey) {
			JDialog dialog = optionPane.createDialog(frame, "Product Registration");
			dialog.show();

			String key = (String)optionPane.getInputValue();
			// The key is trimmed and upper-cased before the check, so surrounding spaces and
			// letter case do not affect the match.
			String normalisedKey = key.trim().toUpperCase();

			Object selectedValue = optionPane.getValue();
			// A null value or any choice other than OK leaves the loop with enteredKey still
			// false.
			if (selectedValue == null)
				break;

			int val = ((Integer)selectedValue).intValue();
			if (val != JOptionPane.OK_OPTION)
				break;

			try {
				// Each attempt holds the wait cursor for one second before the check, and the
				// finally block restores the default cursor even if the sleep is interrupted.
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Thread.sleep(1000);
			} 
			catch (InterruptedException ie) {
			}
			finally {
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			if ("IMS-809-1E9".equals(normalisedKey)) {
				
				enteredKey = true;
				JOptionPane.showMessageDialog(frame,
														 REGISTRATION_SUCCEEDED_MESSAGE + appName + ".");
			}
			else {
				JOptionPane.showMessageDialog(frame,
										REGISTRATION_FAILED_MESSAGE);
			}
		}
	}

	public boolean success() {
		return enteredKey;
	}

	/**
	 * Derives the license key for this host from its host name.
	 */
	 public static String getLicenseKey() {
		// If the host name cannot be resolved, the untransformed "localhost" is returned.
		String hostname = "localhost";
		String retVal   = hostname;

		try {
			hostname = InetAddress.getLocalHost().getHostName();

			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < hostname.length(); i++) {

				// reverse the host name, swapping each pair of adjacent characters
				int pos = i;
				// When the length is odd, the last character has no partner and keeps its reversed
				// place, so "abcde" becomes "debca".
				if (i < hostname.length() - 1) {
					if (i % 2 == 0)
						pos = i + 1;
					else
						pos = i - 1;
				}
				char ch = hostname.charAt(hostname.length() - pos - 1);
				buf.append(ch);
			}
			
			StringBuffer buf2 = new StringBuffer();
			// i indexes buf, including the characters skipped below, so the dash positions count
			// those too; "debca" becomes "EFC-DB".
			for (int i = 0; i < buf.length(); i++) {
				char ch = buf.charAt(i);

				// ignore non-letter characters
				if (!Character.isLetter(ch))
					continue;

				// map letters one to the right, converting all lower-case to upper-case
				ch = Character.toUpperCase(ch);
				// 'Z' wraps around to 'A'.
				ch = (ch == 'Z') ? 'A' : (char)((int)ch + 1);

				// insert a "-" before every third position, unless it is the last one
				if (i > 0 && i % 3 == 0)
					if (buf.length() > i + 1)
						buf2.append("-");
				
				buf2.append(ch);
			}
			retVal = buf2.toString();
		}
		catch (UnknownHostException uhe) {
			// use default "localhost"
		}
		// An empty host name yields an empty key.
		return retVal;
	}
}
