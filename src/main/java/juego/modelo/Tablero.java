package juego.modelo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import juego.util.CoordenadasIncorrectasException;

/**
 * Tablero de juego con filas por columnas celdas.
 *
 * Las operaciones que reciben una celda usan sus coordenadas, de modo que actúan
 * sobre la celda de este tablero en esa posición.
 */
public class Tablero {
	/** Celdas del tablero. */
	private final Celda[][] celdas;

	/** Número de piedras capturadas de cada color en esta partida. */
	private final Map<Color, Integer> capturadas = new EnumMap<>(Color.class);

	/**
	 * Crea un tablero con todas sus celdas vacías.
	 * @param filas Número de filas.
	 * @param columnas Número de columnas.
	 */
	public Tablero(int filas, int columnas) {
		celdas = new Celda[filas][columnas];
		for (int i = 0; i < filas; i++) {
			for (int j = 0; j < columnas; j++) {
				celdas[i][j] = new Celda(i, j);
			}
		}
		for (Color color : Color.values()) {
			capturadas.put(color, 0);
		}
	}

	/**
	 * Consulta el número de filas.
	 * @return Filas.
	 */
	public int obtenerNumeroFilas() {
		return celdas.length;
	}

	/**
	 * Consulta el número de columnas.
	 * @return Columnas.
	 */
	public int obtenerNumeroColumnas() {
		return celdas[0].length;
	}

	/**
	 * Obtiene la celda en unas coordenadas.
	 * @param fila Fila.
	 * @param columna Columna.
	 * @return Celda del tablero.
	 * @throws CoordenadasIncorrectasException Si las coordenadas están fuera del tablero.
	 */
	public Celda obtenerCelda(int fila, int columna) throws CoordenadasIncorrectasException {
		if (!estaEnTablero(fila, columna))
			throw new CoordenadasIncorrectasException("Coordenadas fuera del tablero: " + fila + "/" + columna);
		return celdas[fila][columna];
	}

	/**
	 * Comprueba si unas coordenadas están dentro del tablero.
	 * @param fila Fila.
	 * @param columna Columna.
	 * @return true si están dentro.
	 */
	private boolean estaEnTablero(int fila, int columna) {
		return fila >= 0 && fila < obtenerNumeroFilas() && columna >= 0 && columna < obtenerNumeroColumnas();
	}

	/**
	 * Consulta si todas las celdas tienen piedra.
	 * @return true si el tablero está completo.
	 */
	public boolean estaCompleto() {
		for (Celda[] fila : celdas) {
			for (Celda celda : fila) {
				if (celda.estaVacia())
					return false;
			}
		}
		return true;
	}

	/**
	 * Consulta cuántas piedras de un color se han capturado en esta partida.
	 * @param color Color de las piedras.
	 * @return Número de piedras capturadas.
	 */
	public int obtenerNumeroPiedrasCapturadas(Color color) {
		return capturadas.get(color);
	}

	/**
	 * Coloca una piedra en la celda de esas coordenadas.
	 * @param piedra Piedra a colocar.
	 * @param celda Celda con las coordenadas.
	 */
	public void colocar(Piedra piedra, Celda celda) {
		celdas[celda.obtenerFila()][celda.obtenerColumna()].establecerPiedra(piedra);
	}

	/**
	 * Obtiene las celdas vecinas (arriba, abajo, izquierda y derecha) dentro del tablero.
	 * @param celda Celda con las coordenadas.
	 * @return Celdas adyacentes.
	 */
	public List<Celda> obtenerCeldasAdyacentes(Celda celda) {
		int[][] desplazamientos = { { -1, 0 }, { 1, 0 }, { 0, -1 }, { 0, 1 } };
		List<Celda> adyacentes = new ArrayList<>();
		for (int[] desplazamiento : desplazamientos) {
			int fila = celda.obtenerFila() + desplazamiento[0];
			int columna = celda.obtenerColumna() + desplazamiento[1];
			if (estaEnTablero(fila, columna))
				adyacentes.add(celdas[fila][columna]);
		}
		return adyacentes;
	}

	/**
	 * Obtiene el grupo de la piedra en esas coordenadas: las piedras del mismo color
	 * unidas a ella a través de celdas vecinas.
	 * @param celda Celda con piedra.
	 * @return Celdas del grupo, o vacío si la celda no tiene piedra.
	 */
	public Set<Celda> obtenerGrupo(Celda celda) {
		Set<Celda> grupo = new HashSet<>();
		Celda inicial = celdas[celda.obtenerFila()][celda.obtenerColumna()];
		if (inicial.estaVacia())
			return grupo;
		Color color = inicial.obtenerPiedra().obtenerColor();
		Deque<Celda> pendientes = new ArrayDeque<>();
		pendientes.push(inicial);
		grupo.add(inicial);
		while (!pendientes.isEmpty()) {
			for (Celda vecina : obtenerCeldasAdyacentes(pendientes.pop())) {
				if (!vecina.estaVacia() && vecina.obtenerPiedra().obtenerColor() == color && grupo.add(vecina))
					pendientes.push(vecina);
			}
		}
		return grupo;
	}

	/**
	 * Cuenta las libertades de un grupo: las celdas vacías vecinas a alguna de sus piedras.
	 * @param grupo Celdas del grupo.
	 * @return Número de libertades.
	 */
	public int contarLibertades(Set<Celda> grupo) {
		Set<Celda> libertades = new HashSet<>();
		for (Celda celda : grupo) {
			for (Celda vecina : obtenerCeldasAdyacentes(celda)) {
				if (vecina.estaVacia())
					libertades.add(vecina);
			}
		}
		return libertades.size();
	}

	/**
	 * Retira un grupo del tablero y suma sus piedras a las capturadas de su color.
	 * @param grupo Celdas del grupo, todas con piedra del mismo color.
	 */
	public void eliminarGrupo(Set<Celda> grupo) {
		for (Celda celda : grupo) {
			Color color = celda.obtenerPiedra().obtenerColor();
			capturadas.merge(color, 1, Integer::sum);
			colocar(null, celda);
		}
	}

	/**
	 * Crea una copia de este tablero, con sus piedras y capturas.
	 * @return Copia independiente.
	 */
	public Tablero generarCopia() {
		Tablero copia = new Tablero(obtenerNumeroFilas(), obtenerNumeroColumnas());
		for (Celda[] fila : celdas) {
			for (Celda celda : fila) {
				copia.colocar(celda.obtenerPiedra(), celda);
			}
		}
		copia.capturadas.putAll(capturadas);
		return copia;
	}

	/**
	 * Representa la posición del tablero en texto, una línea por fila.
	 * @return Texto con las piedras.
	 */
	@Override
	public String toString() {
		StringBuilder texto = new StringBuilder();
		for (Celda[] fila : celdas) {
			for (Celda celda : fila) {
				texto.append(celda.estaVacia() ? '-' : celda.obtenerPiedra().obtenerColor().toChar());
			}
			texto.append('\n');
		}
		return texto.toString();
	}
}
