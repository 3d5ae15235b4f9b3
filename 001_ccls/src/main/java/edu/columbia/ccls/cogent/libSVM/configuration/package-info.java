/**
 * Places every element bound in this package in the namespace shown, with qualified element names.
 */
@XmlSchema(namespace = "urn:edu.columbia.ccls.cogent.libSVM.configuration:0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package edu.columbia.ccls.cogent.libSVM.configuration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
