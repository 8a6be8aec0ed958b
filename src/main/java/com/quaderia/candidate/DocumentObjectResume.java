/*
 * Empty Serializable class; CandidateDataTest sends an instance through an object-stream round
 * trip.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class DocumentObjectResume implements Serializable{
}
