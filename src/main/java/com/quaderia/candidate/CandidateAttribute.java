/*
 * No members; implementing Serializable lets instances be written to and read from object streams.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class CandidateAttribute implements Serializable{
}
