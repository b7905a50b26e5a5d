/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.raltaria.nagapp.ui.grievance.search.adapter;

public class SearchGrievanceAdapter {
}
