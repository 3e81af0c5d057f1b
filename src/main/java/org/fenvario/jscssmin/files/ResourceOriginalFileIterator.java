/*
 * Turns a resource group into the files to read. Each resource's file name is resolved against
 * sourceDir only when next is called.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.util.Iterator;

import org.fenvario.jscssmin.model.Resource;
import org.fenvario.jscssmin.model.ResourceGroup;

public class ResourceOriginalFileIterator implements Iterator<File> {

	private Iterator<Resource> resourceIterator;
	private String sourceDir;

	public ResourceOriginalFileIterator(String sourceDir, ResourceGroup group) {
		this.sourceDir = sourceDir;
		resourceIterator = group.getResources().iterator();
	}

	@Override
	public boolean hasNext() {
		return resourceIterator.hasNext();
	}

	@Override
	public File next() {
		// next does not check hasNext itself, so running past the end raises whatever the resource
		// iterator throws.
		return new File(sourceDir, resourceIterator.next().getFileName());
	}

	/**
	 * This method is not supported.
	 */
	@Override
	public void remove() {
		// This is an Error, not an exception, and the tests expect IllegalAccessError.
		throw new IllegalAccessError("This methow shoule be called.");
	}
}
