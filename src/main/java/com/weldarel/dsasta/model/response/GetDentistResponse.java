/*
 * Response carrying a list of Dentist entries, returned as the stored list.
 */
package com.weldarel.dsasta.model.response;

import com.weldarel.dsasta.model.entity.Dentist;

import java.util.List;

public class GetDentistResponse extends BaseResponse
{
    private List<Dentist> dentists;

    public List<Dentist> getDentists()
    {
        return dentists;
    }
}
