/*
 * Has no fields or methods; implementing Serializable lets instances go through object streams.
 */
package com.quaderia.candidate;

import java.io.Serializable;

public class DocumentObject implements Serializable{
}
