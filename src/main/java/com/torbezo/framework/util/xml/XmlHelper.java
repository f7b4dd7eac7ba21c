/*
 * Creates, loads and writes XML documents with the JAXP DOM and dom4j libraries. The static
 * loaders read a classpath resource or a file through a SAXReader with validation and external
 * entities turned off. They print any exception and return null instead of throwing. The writers
 * serialize a dom4j document to a path, raw or pretty-printed, and close the writer even on
 * failure. The instance methods hand out one lazily created validating SAXReader kept in a field.
 */
package com.torbezo.framework.util.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.dom4j.DocumentHelper;
import org.dom4j.io.DOMReader;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;

@SuppressWarnings({ "unchecked", "unused" })  
public class XmlHelper {
	private DOMReader domReader;

	private SAXReader saxReader;

	public static Document createDocument(){
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return builder.newDocument();
	}
	/**
	 * 创建空的Document
	 * @return
	 */
	public static org.dom4j.Document createDomJDocument(){
	   return DocumentHelper.createDocument();
	}
	
	public static org.dom4j.Document loadXmlFile(String xmlFilePath){
		// A leading slash is removed so every lookup below uses the same relative path; for the
		// class lookup this makes the path relative to this class's package.
		xmlFilePath = xmlFilePath.startsWith("/")?xmlFilePath.substring(1):xmlFilePath;
		InputStream fis = null;
		try {
			fis = XmlHelper.class.getResourceAsStream(xmlFilePath);
			if (fis == null){
				// Falls back to the thread's context loader, then to this class's own loader, when
				// the earlier lookup finds nothing.
				fis = Thread.currentThread().getContextClassLoader().getResourceAsStream(xmlFilePath);
			}
			if (fis == null){
				fis = XmlHelper.class.getClassLoader().getResourceAsStream(xmlFilePath);
			}
			SAXReader sax=new SAXReader();//创建一个SAXReader对象
			sax.setValidation(false);
			// 不解析外部实体
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			org.dom4j.Document xmlDoc;
			try {
				xmlDoc =sax.read(fis);//获取document对象,如果文档无节点，则会抛出Exception提前结束
			} finally {
				if (fis != null) {
					fis.close();
				}
			}
			
			return xmlDoc;
		} catch (Exception e) {
			// Any failure, including a resource that cannot be parsed, is printed and yields null.
			e.printStackTrace();
		} 
		return null;
	}
	
	/**
	 * 装入XML文件形成DOM树
	 * @param file
	 * @return
	 */
	public static org.dom4j.Document loadXmlFile(File file){
		try {
			org.dom4j.Document xmlDoc;
			
			InputStream fis = new FileInputStream(file);
			
			SAXReader sax=new SAXReader();//创建一个SAXReader对象
			sax.setValidation(false);
			// 不解析外部实体
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			try {
				xmlDoc =sax.read(fis);//获取document对象,如果文档无节点，则会抛出Exception提前结束
			} finally {
				// Closing in finally releases the file handle even when parsing throws.
				fis.close();
			}
			return xmlDoc;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	/**
	 * 将dom4j中的document写到xml文件中
	 * @param doc
	 * @param filePathName
	 * @throws IOException
	 */
	public static void  writeToXmlFile(org.dom4j.Document doc,String filePathName) throws IOException{
	    FileWriter out = new FileWriter(filePathName);
	    
	    try {
	    	// Writes the document's raw XML text with no added indentation, in the platform
	    	// default encoding that FileWriter uses.
	    	doc.write(out);
	    } finally {
	    	out.close();
	    }
	}
	
	/**
	 * 使用dom4j工具写入XML文件
	 * @param doc
	 * @param filePathName
	 * @throws IOException
	 */
	public static void  writeToXmlFileUseDomj(org.dom4j.Document doc,String filePathName) throws IOException{
		// Pretty-print adds indentation and newlines between elements.
		OutputFormat format = OutputFormat.createPrettyPrint();
		XMLWriter output = new XMLWriter(new FileWriter(filePathName),format);
		
		try {
			output.write(doc);
		} finally {
			output.close();
		}
	}
	
	public SAXReader createSAXReader(String file) {
		// The reader is reused across calls on this instance, so a resolver set by the other
		// overload stays in place.
		if (saxReader == null)
			saxReader = new SAXReader();
		saxReader.setMergeAdjacentText(true);
		saxReader.setValidation(true);
		return saxReader;
	}

	public SAXReader createSAXReader(String file, List errorsList,
			EntityResolver entityResolver) {
		if (saxReader == null)
			saxReader = new SAXReader();
		saxReader.setEntityResolver(entityResolver);
		saxReader.setMergeAdjacentText(true);
		saxReader.setValidation(true);
		return saxReader;
	}
}
