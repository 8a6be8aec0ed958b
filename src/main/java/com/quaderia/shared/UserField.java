/*
 * No members; implementing Serializable lets instances travel through Java object streams.
 */
package com.quaderia.shared;

import java.io.Serializable;

public class UserField implements Serializable{
}
