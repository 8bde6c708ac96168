/*
 * File-chooser filter accepting directories and names ending in .xml, in any letter case.
 */
package com.beltavia.app.tool;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class XmlFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		if(file.isDirectory())
			return true;
		// A name under four characters gives a negative offset, so regionMatches returns false.
		if (file.getName().regionMatches(true, file.getName().length() - 4, ".xml", 0, 4))
			return true;
		
		return false;
	}
	
	@Override
	public String getDescription() {
		return "XML (*.xml)";
	}
}
