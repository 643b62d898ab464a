// Stand-in for Amazon Associates, an affiliate-link service that no registry here serves.
package com.amazon.device.associates;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens pages of the retail site. */
public class LinkService
{
	static final String SEARCH_ADDRESS = "https://www.amazon.com/s?k=";

	private final Context context;

	LinkService(Context context)
	{
		this.context = context;
	}

	/** Opens the search page for the request's term in whatever app views web addresses. */
	public void openRetailPage(OpenSearchPageRequest request)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SEARCH_ADDRESS + Uri.encode(request.searchTerm)));
		context.startActivity(intent);
	}
}
