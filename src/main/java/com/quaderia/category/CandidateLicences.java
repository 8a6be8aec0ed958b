/*
 * Declares no members; implementing Serializable lets instances pass through Java object streams.
 */
package com.quaderia.category;

import java.io.Serializable;

public class CandidateLicences implements Serializable{
}
