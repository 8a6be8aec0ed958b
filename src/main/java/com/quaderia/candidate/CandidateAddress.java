/*
 * Declares no fields or methods; implementing Serializable lets its instances travel through Java
 * object streams.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class CandidateAddress implements Serializable{
}
