/*
 * Response carrying a category list, which its getter hands out as the same stored list.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.Category;

import java.util.List;

public class GetCategoryResponse extends BaseResponse
{
    private List<Category> categories;

    public List<Category> getCategories()
    {
        return categories;
    }
}
