/*
 * Empty Serializable class; CandidateDataTest round-trips an array holding one instance.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class Education implements Serializable{
}
