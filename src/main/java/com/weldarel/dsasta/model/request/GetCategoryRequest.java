/*
 * Category request that adds no fields to BaseRequest.
 */
package com.weldarel.dsasta.model.request;

public class GetCategoryRequest extends BaseRequest
{
}
