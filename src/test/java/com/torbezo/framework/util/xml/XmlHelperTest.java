/*
 * Tests how XmlHelper loads XML from the classpath and from files, creates dom4j and W3C DOM
 * documents, writes documents with its two writers, and keeps a validating SAXReader. The loading
 * tests expect a people.xml resource with two person elements on the test classpath.
 */
package com.torbezo.framework.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Test;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * XmlHelper's documents, loading and writing.
 */
public class XmlHelperTest {

  @Test
  public void loadsFromTheClasspathWithOrWithoutASlash() {
    // The resource name works with or without a leading slash.
    assertEquals(2, XmlHelper.loadXmlFile("people.xml").getRootElement().elements("person").size());
    assertEquals(2, XmlHelper.loadXmlFile("/people.xml").getRootElement().elements("person").size());
    // A resource that cannot be found gives null rather than an exception.
    assertNull(XmlHelper.loadXmlFile("/missing.xml"));
  }

  @Test
  public void writesDocumentsThatLoadBack() throws Exception {
    Document document = XmlHelper.createDomJDocument();
    // getParent returns the people element, so the second person is added as a sibling of the
    // first.
    document.addElement("people").addElement("person").addAttribute("name", "Ann").getParent()
        .addElement("person").addAttribute("name", "Bob");
    File plain = File.createTempFile("people", ".xml");
    File pretty = File.createTempFile("people", ".xml");
    // The temporary files are removed when the JVM exits.
    plain.deleteOnExit();
    pretty.deleteOnExit();
    XmlHelper.writeToXmlFile(document, plain.getPath());
    XmlHelper.writeToXmlFileUseDomj(document, pretty.getPath());
    // Each file is read back through the File overload, so both writers must keep the element
    // order and attributes.
    for (File file : new File[] { plain, pretty }) {
      Element bob = (Element) XmlHelper.loadXmlFile(file).getRootElement().elements("person").get(1);
      assertEquals("Bob", bob.attributeValue("name"));
    }
    // createDocument gives a W3C DOM document, separate from the dom4j one above.
    org.w3c.dom.Document dom = XmlHelper.createDocument();
    dom.appendChild(dom.createElement("people"));
    assertEquals("people", dom.getDocumentElement().getTagName());
  }

  @Test
  public void createsOneValidatingReader() {
    XmlHelper helper = new XmlHelper();
    EntityResolver resolver = new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        // Returning null lets the parser resolve entities its default way; only the resolver's
        // identity is checked.
        return null;
      }
    };
    SAXReader reader = helper.createSAXReader("people.xml", new ArrayList(), resolver);
    // The shorter call with the same name returns the reader made by the first call instead of a
    // new one.
    assertSame(reader, helper.createSAXReader("people.xml"));
    // The reader validates and carries the resolver that was passed in.
    assertTrue(reader.isValidating());
    assertSame(resolver, reader.getEntityResolver());
  }
}
