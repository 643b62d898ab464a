// Stand-in for Amazon Associates, an affiliate-link service that no registry here serves.
package com.amazon.device.associates;

/** Thrown when the service is used before AssociatesAPI.initialize. */
public class NotInitializedException extends Exception
{
	public NotInitializedException(String message)
	{
		super(message);
	}
}
