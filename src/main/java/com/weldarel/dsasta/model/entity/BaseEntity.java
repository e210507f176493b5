/*
 * Abstract base for entity models that adds nothing to ApiEntity.
 */
package com.weldarel.dsasta.model.entity;

import com.weldarel.dsasta.manager.api.ApiEntity;

public abstract class BaseEntity extends ApiEntity
{
}
