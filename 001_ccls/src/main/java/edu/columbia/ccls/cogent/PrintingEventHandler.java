package edu.columbia.ccls.cogent;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * an event handler that just prints events to standard out
 */
public final class PrintingEventHandler implements ValidationEventHandler {
    public final boolean handleEvent(ValidationEvent ve) {
        ValidationEventLocator locator = ve.getLocator();
        System.out.println(new StringBuilder("Line:Col[").append(locator.getLineNumber())
                .append(":").append(locator.getColumnNumber()).append("]:").append(ve.getMessage()).toString());
        // Returning true tells the JAXB caller to carry on after every event, errors included, so
        // validation problems are only printed.
        return true;
    }
}
