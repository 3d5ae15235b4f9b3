package edu.columbia.ccls.cogent;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * an event handler that prints events to standard out and stops at errors
 */
public final class PrintingEventHandler implements ValidationEventHandler {
    public final boolean handleEvent(ValidationEvent ve) {
        ValidationEventLocator locator = ve.getLocator();
        System.out.println(new StringBuilder("Line:Col[").append(locator.getLineNumber())
                .append(":").append(locator.getColumnNumber()).append("]:").append(ve.getMessage()).toString());
        // Only warnings let the JAXB caller carry on; an error stops unmarshalling.
        return ve.getSeverity() == ValidationEvent.WARNING;
    }
}
