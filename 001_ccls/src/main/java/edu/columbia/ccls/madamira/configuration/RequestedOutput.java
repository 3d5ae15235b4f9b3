/*
 * Holds the requested output section as a list of ReqVariable entries unmarshalled from repeated
 * req_variable elements. The list field starts null and is created lazily by getReqVariable. The
 * comparing, hashing, printing, copying and merging code tests the raw field and treats a null
 * list and an empty list alike, mapping both to null before handing them to the strategy. Copying
 * and merging rebuild this object's list from scratch rather than keeping the list the strategy
 * returns. The short forms supply the stock JAXB strategies and null locators.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBMergeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.MergeFrom;
import org.jvnet.jaxb2_commons.lang.MergeStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * Binds requested_output, a list of req_variable switches.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reqVariable" })
@XmlRootElement(name = "requested_output")
public class RequestedOutput implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Null until getReqVariable runs or JAXB fills it; entries keep the document order of the
	// req_variable elements.
	@XmlElement(name = "req_variable")
	private List<ReqVariable> reqVariable;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<ReqVariable> getReqVariable() {
		// Calling the getter on a fresh instance turns its null list into an empty one; equality
		// and hashing ignore that change because they treat both alike.
		if (reqVariable == null) {
			reqVariable = new ArrayList<ReqVariable>();
		}
		return this.reqVariable;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails the instanceof test, so equals(null) returns false before the list
		// is read.
		if (!(object instanceof RequestedOutput)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final RequestedOutput that = ((RequestedOutput) object);
		{
			List<ReqVariable> lhsReqVariable;
			// Null and empty both become null, so an instance whose list was merely fetched equals
			// one never touched; the getter runs only for a non-empty list, so comparing never
			// creates one.
			lhsReqVariable = (((this.reqVariable != null) && (!this.reqVariable.isEmpty())) ? this.getReqVariable() : null);
			List<ReqVariable> rhsReqVariable;
			rhsReqVariable = (((that.reqVariable != null) && (!that.reqVariable.isEmpty())) ? that.getReqVariable() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "reqVariable", lhsReqVariable), LocatorUtils.property(thatLocator, "reqVariable", rhsReqVariable), lhsReqVariable, rhsReqVariable)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			List<ReqVariable> theReqVariable;
			// Same empty-as-null rule as equals, which keeps the two consistent: an untouched
			// instance and one holding an empty list hash alike.
			theReqVariable = (((this.reqVariable != null) && (!this.reqVariable.isEmpty())) ? this.getReqVariable() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "reqVariable", theReqVariable), currentHashCode, theReqVariable);
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	@Override
	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			List<ReqVariable> theReqVariable;
			// An empty list prints the same as an absent one.
			theReqVariable = (((this.reqVariable != null) && (!this.reqVariable.isEmpty())) ? this.getReqVariable() : null);
			strategy.appendField(locator, this, "reqVariable", buffer, theReqVariable);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		// A null target gets a new instance. A target of another type comes back unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof RequestedOutput) {
			final RequestedOutput copy = ((RequestedOutput) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.reqVariable != null) && (!this.reqVariable.isEmpty())) {
				List<ReqVariable> sourceReqVariable;
				// Inside this branch the ternary always takes the getter side, since the enclosing
				// test already ruled out null and empty.
				sourceReqVariable = (((this.reqVariable != null) && (!this.reqVariable.isEmpty())) ? this.getReqVariable() : null);
				@SuppressWarnings("unchecked")
				List<ReqVariable> copyReqVariable = ((List<ReqVariable>) strategy.copy(LocatorUtils.property(locator, "reqVariable", sourceReqVariable), sourceReqVariable));
				// The target's old list is dropped before refilling, so a list a caller fetched
				// earlier from the target is detached and does not see the copied entries.
				copy.reqVariable = null;
				// A null result from the strategy leaves the copy with no list rather than an
				// empty one.
				if (copyReqVariable != null) {
					List<ReqVariable> uniqueReqVariablel = copy.getReqVariable();
					uniqueReqVariablel.addAll(copyReqVariable);
				}
			} else {
				copy.reqVariable = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new RequestedOutput();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a RequestedOutput; left is cast without a check and must be one too.
		if (right instanceof RequestedOutput) {
			final RequestedOutput target = this;
			final RequestedOutput leftObject = ((RequestedOutput) left);
			final RequestedOutput rightObject = ((RequestedOutput) right);
			{
				List<ReqVariable> lhsReqVariable;
				// Each side's empty list reaches the strategy as null.
				lhsReqVariable = (((leftObject.reqVariable != null) && (!leftObject.reqVariable.isEmpty())) ? leftObject.getReqVariable() : null);
				List<ReqVariable> rhsReqVariable;
				rhsReqVariable = (((rightObject.reqVariable != null) && (!rightObject.reqVariable.isEmpty())) ? rightObject.getReqVariable() : null);
				@SuppressWarnings("unchecked")
				List<ReqVariable> mergedReqVariable = ((List<ReqVariable>) strategy.merge(LocatorUtils.property(leftLocator, "reqVariable", lhsReqVariable), LocatorUtils.property(rightLocator, "reqVariable", rhsReqVariable), lhsReqVariable, rhsReqVariable));
				// As in copyTo, the field is replaced, not cleared in place, so a list previously
				// handed out by getReqVariable keeps its old entries; callers must fetch the list
				// again after a merge.
				target.reqVariable = null;
				// A null merge result leaves the list absent; a later getReqVariable call would
				// then create an empty one.
				if (mergedReqVariable != null) {
					List<ReqVariable> uniqueReqVariablel = target.getReqVariable();
					uniqueReqVariablel.addAll(mergedReqVariable);
				}
			}
		}
	}
}
