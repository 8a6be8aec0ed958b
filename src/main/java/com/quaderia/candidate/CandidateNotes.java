/*
 * Member-less class whose instances can pass through Java serialization because it implements
 * Serializable.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class CandidateNotes implements Serializable{
}
