/**
 * Binds this package's XML to one namespace and requires namespace-qualified element names.
 */
@XmlSchema(namespace = "urn:edu.columbia.ccls.cogent.libLinear.configuration:0.1", elementFormDefault = XmlNsForm.QUALIFIED)
package edu.columbia.ccls.cogent.libLinear.configuration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
