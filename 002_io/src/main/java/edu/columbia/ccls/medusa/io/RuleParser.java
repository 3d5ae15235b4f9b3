/*
 * Stores rules as XML files named rule_<id>.xml in a directory and reads them back, one at a time
 * or all at once, through XStream, with the element name rule bound to SerializedRule. write wraps
 * a Rule in a SerializedRule before serializing it, while the read methods return SerializedRule
 * objects. readAll loads every matching file in a directory and orders the results by id.
 */
package edu.columbia.ccls.medusa.io;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import edu.columbia.ccls.medusa.boosting.Rule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RuleParser {
	
	String basepath;
	
	public RuleParser(String basepath) {
		this.basepath = basepath;
	}
	
	/**
	 * A new instance is configured on each call. All types are denied first; then null,
	 * primitives, arrays, String, any Collection or Map type and classes under the
	 * edu.columbia.ccls.medusa packages are allowed, so XML naming any other class fails to read.
	 */
	protected static XStream getXStream() {
		XStream s = new XStream(new DomDriver());
		s.alias("rule", SerializedRule.class);
		s.addPermission(NoTypePermission.NONE);
		s.addPermission(NullPermission.NULL);
		s.addPermission(PrimitiveTypePermission.PRIMITIVES);
		s.addPermission(ArrayTypePermission.ARRAYS);
		s.allowTypes(new Class[] { String.class });
		s.allowTypeHierarchy(Collection.class);
		s.allowTypeHierarchy(Map.class);
		s.allowTypesByWildcard(new String[] { "edu.columbia.ccls.medusa.**" });
		return s;
	}
	
	public void write(Rule r) throws IOException {
		XStream s = getXStream();
		// The file name comes from the rule id, so writing two rules with the same id into one
		// directory keeps only the later one.
		String out = basepath + File.separator + "rule_" + r.getRuleId() + ".xml";
		
		PrintWriter pw = new PrintWriter(new FileWriter(out));
		s.toXML(new SerializedRule(r), pw);
		pw.close();
	}
	
	public static SerializedRule read(String file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			return read(in);
		} finally {
			// The stream is closed in the finally block whether parsing succeeds or throws.
			in.close();
		}
	}
	
	public static SerializedRule read(InputStream in) throws IOException {
		XStream s = getXStream();
		return (SerializedRule) s.fromXML(in);
	}
	
	public static List<SerializedRule> readAll(String basepath) throws IOException {
		File dir = new File(basepath);
		if(! dir.isDirectory()) {
			throw new IOException(basepath + " is not a readable directory.");
		}
		
		// Only names starting with rule_ and ending in .xml are read; other files in the directory
		// are ignored.
		String[] files = dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File parent, String name) {
				return name.startsWith("rule_") && name.endsWith(".xml");
			}});
		
		ArrayList<SerializedRule> rules = new ArrayList<SerializedRule>(files.length);
		for(String file: files) {
			rules.add(read(dir.getAbsolutePath() + File.separator + file));
		}
		
		// dir.list gives no fixed order, so the loaded rules are sorted by ascending id.
		Collections.sort(rules, new Comparator<SerializedRule>(){

			@Override
			public int compare(SerializedRule first, SerializedRule second) {
				return first.getId() - second.getId();
			}});
		
		return rules;
		
	}
	
	
}
