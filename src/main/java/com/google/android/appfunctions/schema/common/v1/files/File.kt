package com.google.android.appfunctions.schema.common.v1.files

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Represents a file.
 *
 * @property id The unique identifier of the file.
 * @property name The name of the file.
 * @property dateCreated The date and time the file was created.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.files.File")
public class File(
    @Document.Namespace
    public val namespace: String = "",
    @Document.Id
    public val id: String,
    @Document.StringProperty(required = true)
    public val name: String,
    @Document.DocumentProperty(required = true)
    public val dateCreated: DateTime,
) {

    /**
     * Namespace is excluded, so files with the same id, name and creation time are equal across
     * namespaces. Unlike the params types, id takes part here.
     */
    override fun equals(other: Any?): Boolean =
        other is File && id == other.id && name == other.name && dateCreated == other.dateCreated

    /**
     * Hashes id, name and dateCreated in step with equals, so namespace must stay out of the hash
     * too.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name, dateCreated)
    }
}
