package edu.columbia.ccls.utils;

/**
 * Represents interface of describable object, overriding toString method.
 */
public interface Describable {
    
    @Override
    String toString();
}
