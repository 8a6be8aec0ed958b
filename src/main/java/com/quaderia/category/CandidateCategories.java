/*
 * Empty Serializable class; CandidateDataTest round-trips a two-element array of these.
 */
package com.quaderia.category;

import java.io.Serializable;

public class CandidateCategories implements Serializable{
}
