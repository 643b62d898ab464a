// Stand-in for Amazon Associates, an affiliate-link service that no registry here serves.
package com.amazon.device.associates;

/** Asks for the retail site's search page for one term. */
public class OpenSearchPageRequest
{
	final String searchTerm;

	public OpenSearchPageRequest(String searchTerm)
	{
		this.searchTerm = searchTerm;
	}
}
