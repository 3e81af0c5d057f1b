/*
 * Checks ResourceTmpFileIterator over two resources whose tmp file names are set directly: order,
 * running past the end, a missing name, and remove.
 */
package org.fenvario.jscssmin.files;

import java.io.File;
import java.util.NoSuchElementException;

import junit.framework.Assert;

import org.fenvario.jscssmin.model.CSSResource;
import org.fenvario.jscssmin.model.CSSResourceGroup;
import org.junit.Before;
import org.junit.Test;

public class ResourceTmpFileIteratorTestCase {
	private CSSResourceGroup group;
	
	@Before
	public void sutUp() {
		group = new CSSResourceGroup();
		CSSResource resource1 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my.css\" type=\"text/css\" />");
		// These names are relative, so getAbsolutePath resolves them against the working
		// directory, and the assertions check only the endings.
		resource1.setTmpFile("file1");
		CSSResource resource2 = new CSSResource("<link rel=\"stylesheet\" hREf=\"my.css\" type=\"text/css\" />");
		resource2.setTmpFile("file2");
		group.addResource(resource1);
		group.addResource(resource2);
	}
	
	@Test
	public void testHasNextAndNext() {
		ResourceTmpFileIterator it = new ResourceTmpFileIterator(group);
		Assert.assertTrue(it.hasNext());
		File next = it.next();
		Assert.assertNotNull(next);
		Assert.assertTrue(next.getAbsolutePath().endsWith("file1"));
		
		Assert.assertTrue(it.hasNext());
		next = it.next();
		Assert.assertNotNull(next);
		Assert.assertTrue(next.getAbsolutePath().endsWith("file2"));
		
		// With two resources, hasNext turns false after two next calls.
		Assert.assertFalse(it.hasNext());
	}
	
	@Test(expected=NoSuchElementException.class)
	public void testNext_Error() {
		ResourceTmpFileIterator it = new ResourceTmpFileIterator(group);
		Assert.assertTrue(it.hasNext());
		Assert.assertNotNull(it.next());
		Assert.assertNotNull(it.next());
		
		// This third call exceeds the two resources, so the underlying iterator throws
		// NoSuchElementException.
		it.next();
	}
	
	@Test(expected=NoSuchElementException.class)
	public void testNext_noTmpFile() {
		ResourceTmpFileIterator it = new ResourceTmpFileIterator(group);
		// The name is cleared after the iterator is built. This still takes effect because next
		// reads getTmpFile only when called, and setting a field on a resource leaves the list
		// itself unchanged. The exception here comes from next's own null check, not from running
		// out.
		group.getResources().get(0).setTmpFile(null);
		Assert.assertTrue(it.hasNext());
		it.next();
	}
	
	@Test(expected=IllegalAccessError.class)
	public void testRemove() {
		ResourceTmpFileIterator it = new ResourceTmpFileIterator(group);
		// As with the original-file iterator, remove raises IllegalAccessError without any next
		// call first.
		it.remove();
	}
}
