/*
 * Checks that ResourceOriginalFileIterator yields one file per resource in insertion order, fails
 * past the end and rejects remove.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.util.NoSuchElementException;

import junit.framework.Assert;

import org.fenvario.jscssmin.FileTestCaseBase;
import org.fenvario.jscssmin.model.CSSResource;
import org.fenvario.jscssmin.model.CSSResourceGroup;
import org.junit.Before;
import org.junit.Test;

public class ResourceOriginalFileIteratorTestCase extends FileTestCaseBase {

	private CSSResourceGroup group;

	@Before
	public void sutUp() {
		group = new CSSResourceGroup();
		// The assertions expect the two files to end with my1.css and my2.css, the names written
		// in these link tags.
		CSSResource resource1 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my1.css\" type=\"text/css\" />");
		CSSResource resource2 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my2.css\" type=\"text/css\" />");
		group.addResource(resource1);
		group.addResource(resource2);
	}

	@Test
	public void testHasNextAndNext() {
		// The files are resolved against the test class directory, and the assertions only check
		// how their paths end.
		ResourceOriginalFileIterator it = new ResourceOriginalFileIterator(currentClassDirPath, group);
		Assert.assertTrue(it.hasNext());
		File file = it.next();
		Assert.assertNotNull(file);
		Assert.assertTrue(file.getAbsolutePath().endsWith("my1.css"));
		
		Assert.assertTrue(it.hasNext());
		file = it.next();
		Assert.assertNotNull(file);
		Assert.assertTrue(file.getAbsolutePath().endsWith("my2.css"));
		
		// With two resources added, hasNext turns false after exactly two next calls.
		Assert.assertFalse(it.hasNext());
	}

	@Test(expected = NoSuchElementException.class)
	public void testNext_Error() {
		ResourceOriginalFileIterator it = new ResourceOriginalFileIterator(currentClassDirPath, group);
		Assert.assertTrue(it.hasNext());
		Assert.assertNotNull(it.next());
		Assert.assertNotNull(it.next());

		// This third call on a two-resource group goes past the end, and the
		// NoSuchElementException comes from the group's resource iterator because next does no
		// check of its own.
		it.next();
	}

	@Test(expected = IllegalAccessError.class)
	public void testRemove() {
		ResourceOriginalFileIterator it = new ResourceOriginalFileIterator(currentClassDirPath, group);
		// remove fails even though next was never called, so its failure does not depend on the
		// iteration state.
		it.remove();
	}
}
