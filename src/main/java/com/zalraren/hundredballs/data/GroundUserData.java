/*
 * An empty class with no fields, distinguished by its type alone.
 */
package com.zalraren.hundredballs.data;

public class GroundUserData {

}
