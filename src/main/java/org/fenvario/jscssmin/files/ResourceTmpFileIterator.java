package org.fenvario.jscssmin.files;

import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.fenvario.jscssmin.model.Resource;
import org.fenvario.jscssmin.model.ResourceGroup;

public class ResourceTmpFileIterator implements Iterator<File> {

	private Iterator<Resource> resourceIterator;

	public ResourceTmpFileIterator(ResourceGroup group) {
		resourceIterator = group.getResources().iterator();
	}

	@Override
	public boolean hasNext() {
		return resourceIterator.hasNext();
	}

	/**
	 * This method might throw unchecked NoSuchElementException.
	 * 
	 * @throws NoSuchElementException
	 *             if resource has no tmp file value
	 */
	@Override
	public File next() {
		// The tmp path is used as given, not resolved against any directory.
		String fileName = resourceIterator.next().getTmpFile();
		if (fileName == null || fileName.isEmpty()) {
			// The resource has already been consumed at this point, so another call to next moves
			// on to the following resource.
			throw new NoSuchElementException("tmp file can't be null!");
		}
		return new File(fileName);
	}

	/**
	 * This method is not supported.
	 */
	@Override
	public void remove() {
		throw new IllegalAccessError("This method should not be called.");
	}
}
