package cc.elrelio.mapper;

/**
 * The test mapper.
 */
public interface PetMapper extends CloverMapper<Pet, Long> {
}
